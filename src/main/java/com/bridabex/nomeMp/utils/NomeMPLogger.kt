/*
 * Module-wide logger with level gating. Errors are written when the level's raw value is at least
 * 1, and info when it is at least 2. The logger can be swapped by assigning it.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.logger.ZYLogLevel
import com.bridabex.logger.ZYLogger as Logger

var logger: Logger = ConsoleLogger(ZYLogLevel.Info)

internal fun logError(message: String) {
    if (logger.level.rawValue >= 1) {
        logger.logMessage(message)
    }
}

internal fun logInfo(message: String) {
    if (logger.level.rawValue >= 2) {
        logger.logMessage(message)
    }
}

internal fun logError(throwable: Throwable) {
    if (logger.level.rawValue >= 1) {
        logger.logMessage("$throwable")

        // The stack trace goes straight to standard error and bypasses the logger.
        throwable.printStackTrace()
    }
}
