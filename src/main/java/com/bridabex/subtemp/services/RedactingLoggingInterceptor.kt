package com.bridabex.subtemp.services

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response through [logger]: the line, then the headers when [logHeaders],
 * then the bodies when [logBodies]. Values of headers named by [redactHeader] are shown as ██, and
 * each logged line is cut to [maxLineLength] characters.
 */
class RedactingLoggingInterceptor(
    private val logger: Logger,
    logHeaders: Boolean,
    logBodies: Boolean,
    private val maxLineLength: Long
) : Interceptor {

    fun interface Logger {
        fun log(message: String)
    }

    private val delegate = HttpLoggingInterceptor { message ->
        logger.log(if (message.length > maxLineLength) message.take(maxLineLength.toInt()) else message)
    }.apply {
        level = when {
            logBodies -> HttpLoggingInterceptor.Level.BODY
            logHeaders -> HttpLoggingInterceptor.Level.HEADERS
            else -> HttpLoggingInterceptor.Level.BASIC
        }
    }

    fun redactHeader(name: String) = delegate.redactHeader(name)

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
