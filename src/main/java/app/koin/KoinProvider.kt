/*
 * Contract for starting a Koin application and fetching its Koin.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication

interface KoinProvider {
  fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication
  fun get(): Koin
}
