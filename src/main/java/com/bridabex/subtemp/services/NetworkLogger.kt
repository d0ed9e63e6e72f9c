/*
 * Writes each network log message to ZYLog with a prefix, cut to RestClientFactory.MAX_LOG_LENGTH
 * characters, one message at a time under RestClientFactory.lock.
 */
package com.bridabex.subtemp.services

import com.bridabex.subtemp.utilities.ZYLog

/**
 * Logger for network requests/response.
 */
internal object NetworkLogger : RedactingLoggingInterceptor.Logger {

    override fun log(message: String) {
        synchronized(RestClientFactory.lock) {
            ZYLog.log("Network: " + message.take(RestClientFactory.MAX_LOG_LENGTH))
        }
    }
}
