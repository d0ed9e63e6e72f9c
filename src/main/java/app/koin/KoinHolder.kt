/*
 * Keeps the Koin application started through it and hands out its Koin; get throws until startKoin
 * has run, and a second startKoin throws KoinAppAlreadyStartedException.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinHolder : KoinProvider {

  private var koin: Koin? = null
  private var koinApplication: KoinApplication? = null

  private fun storeApplication(application: KoinApplication) {

    when (koin) {
      null -> {
        koinApplication = application
        koin = application.koin
      }

      else -> {
        throw KoinAppAlreadyStartedException("A Koin Application has already been started")
      }
    }
  }

  override fun get(): Koin {
    return koin ?: throw IllegalStateException("KoinApplication has not been started")
  }

  override fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication {

    // The lock makes the check and store in storeApplication atomic; storing before appDeclaration
    // runs means a repeated start fails before any declarations are applied.
    synchronized(this) {
      val koinApplication = KoinApplication.init()
      storeApplication(koinApplication)
      appDeclaration(koinApplication)
      koinApplication.createEagerInstances()
      return koinApplication
    }
  }
}
