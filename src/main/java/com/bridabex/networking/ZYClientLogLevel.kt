/*
 * Log-level choices for the HTTP clients; toKtorLogLevel maps each constant to the Ktor level of
 * the same name.
 */
package com.bridabex.networking

import io.ktor.client.plugins.logging.LogLevel

enum class ZYClientLogLevel {
    All,
    Headers,
    Body,
    Info,
    None;

    internal fun toKtorLogLevel(): LogLevel = when (this) {
        All -> LogLevel.ALL
        Headers -> LogLevel.HEADERS
        Body -> LogLevel.BODY
        Info -> LogLevel.INFO
        None -> LogLevel.NONE
    }
}
