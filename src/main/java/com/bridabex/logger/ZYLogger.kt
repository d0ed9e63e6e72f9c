package com.bridabex.logger

/**
 * A log sink with a level: a message passes when its level's rawValue is at most [level]'s
 * (errors from 1, info from 2, verbose from 3), and the sink writes it with [logMessage].
 */
interface ZYLogger {
    val level: ZYLogLevel

    fun logMessage(message: String)

    fun error(message: String) = log(ZYLogLevel.Error, message)

    fun error(throwable: Throwable) = log(ZYLogLevel.Error, "$throwable")

    fun info(message: String) = log(ZYLogLevel.Info, message)

    fun verbose(message: String) = log(ZYLogLevel.Verbose, message)

    private fun log(messageLevel: ZYLogLevel, message: String) {
        if (level.rawValue >= messageLevel.rawValue) {
            logMessage(message)
        }
    }
}

/**
 * A logger that prefixes each message with [tag] and filters by [level], then hands it to this one.
 */
fun ZYLogger.loggerWithTag(tag: String, level: ZYLogLevel): ZYLogger {
    val base = this
    return object : ZYLogger {
        override val level = level
        override fun logMessage(message: String) = base.logMessage("[$tag] $message")
    }
}
