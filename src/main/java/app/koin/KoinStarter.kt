/*
 * Starts Koin through the Koin platform's default context; KoinHolder is not involved.
 */
package app.koin

import org.koin.core.KoinApplication
import org.koin.mp.KoinPlatformTools

fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication =
  KoinPlatformTools.defaultContext().startKoin(appDeclaration)
