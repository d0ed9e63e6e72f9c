package com.bridabex.subtemp.multiplatform

import com.bridabex.logger.ZYLogLevel
import com.bridabex.subtemp.utilities.ZYLog
import logging.Logger

/**
 * Forwards each message to ZYLog unchanged; the level is not consulted here.
 */
class NomeMpLogger(
    override val level: ZYLogLevel
) : Logger {
    override fun logMessage(message: String) {
        ZYLog.log(message)
    }
}
