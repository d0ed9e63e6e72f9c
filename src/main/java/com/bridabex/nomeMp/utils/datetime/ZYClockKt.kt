package com.bridabex.nomeMp.utils.datetime

import i6.a_2

/**
 * Resolves a_2 from the default context's root scope, with no qualifier or parameters.
 */
public fun getZYClock(): a_2 {
    return n7.a_2.defaultContext().get().scopeRegistry.rootScope.get(
        a_2::class,
        null,
        null
    )
}
