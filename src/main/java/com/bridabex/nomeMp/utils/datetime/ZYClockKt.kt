package com.bridabex.nomeMp.utils.datetime

import kotlinx.datetime.Clock
import org.koin.mp.KoinPlatformTools

/**
 * The Clock registered in the default Koin context, with no qualifier or parameters.
 */
public val ZYClock: Clock
    get() = KoinPlatformTools.defaultContext().get().get<Clock>()
