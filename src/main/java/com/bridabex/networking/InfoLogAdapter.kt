/*
 * Routes every Ktor HTTP client log message to the wrapped logger at info level.
 */
package com.bridabex.networking

import com.bridabex.logger.ZYLogger as Logger

internal class InfoLogAdapter(private val logger: Logger) : io.ktor.client.plugins.logging.Logger {
    override fun log(message: String) = logger.info(message)
}
