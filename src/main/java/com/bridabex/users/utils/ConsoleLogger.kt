/*
 * Logger implementation that prints every message to standard output without checking its own
 * level.
 */
package com.bridabex.users.utils

import com.bridabex.logger.ZYLogLevel
import com.bridabex.logger.ZYLogger as Logger

internal class ConsoleLogger(override val level: ZYLogLevel) : Logger {
    override fun logMessage(message: String) {
        println(message)
    }
}
