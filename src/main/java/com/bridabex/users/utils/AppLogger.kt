/*
 * Sends info messages to a console logger only when its level's raw value is at least 2.
 */
package com.bridabex.users.utils

import com.bridabex.logger.ZYLogLevel
import com.bridabex.logger.ZYLogger as Logger

private var logger : Logger = ConsoleLogger(level = ZYLogLevel.Info)

fun logInfo(message: String) {
    if (logger.level.rawValue >= 2) logger.logMessage(message)
}
