/*
 * On first use this fetches ZYLogger from the global Koin context, which must already be started,
 * tagged "WE" at verbose level.
 */
package com.bridabex.utils

import com.bridabex.logger.ZYLogLevel
import com.bridabex.logger.ZYLogger
import com.bridabex.logger.loggerWithTag
import org.koin.mp.KoinPlatformTools

@Suppress("VariableNaming")
val WELogger: ZYLogger by lazy {
    KoinPlatformTools.defaultContext().get().get<ZYLogger>().loggerWithTag(
        "WE",
        ZYLogLevel.Verbose,
    )
}
