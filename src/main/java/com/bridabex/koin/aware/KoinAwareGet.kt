package com.bridabex.koin.aware

import koin.aware.KoinAware
import koin.aware.ScopedKoinAware

/**
 * Resolves T from the component's own scope when it has one, else from its Koin's root scope.
 */
inline fun <reified T : Any> KoinAware.get(): T =
    if (this is ScopedKoinAware) scope.get() else getKoin().get()
