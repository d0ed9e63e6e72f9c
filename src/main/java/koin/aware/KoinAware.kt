package koin.aware

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

/**
 * Implementers can override getKoin to use a context other than the default.
 */
interface KoinAware {

    /**
     * Retrieves the Koin instance from the default context.
     */
    fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}
