/*
 * Adapts the logger interface by forwarding each message to ZYLog.log, keeping the level given at
 * construction.
 */
package com.bridabex.subtemp.multiplatform

import com.bridabex.logger.ZYLogLevel
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.logger.ZYLogger as Logger

class NomeMpLogger(
    override val level: ZYLogLevel
) : Logger {
    override fun logMessage(message: String) {
        ZYLog.log(message)
    }
}
