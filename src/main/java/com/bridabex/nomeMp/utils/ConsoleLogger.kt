/*
 * Logger that prints each message it receives to standard output; level checks are done by the
 * logError and logInfo helpers.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.logger.ZYLogLevel
import com.bridabex.logger.ZYLogger as Logger

internal class ConsoleLogger(
    override val level: ZYLogLevel
) : Logger {

    override fun logMessage(message: String) {
        println(message)
    }
}
