package com.bridabex.networking

import com.bridabex.logger.ZYLogger as Logger

/**
 * Same as InfoLogAdapter: every Ktor log message goes to logger.info.
 */
internal class ZYInfoLogAdapter(private val logger: Logger) : io.ktor.client.plugins.logging.Logger {
    override fun log(message: String) = logger.info(message)
}
