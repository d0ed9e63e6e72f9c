package app.koin

import org.koin.core.KoinApplication
import platform.PlatformContext

/**
 * Starts Koin through the platform default context's provider.
 */
fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication =
  PlatformContext.defaultContext().startKoin(appDeclaration)
