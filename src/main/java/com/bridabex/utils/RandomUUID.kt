/*
 * Wraps coroutine runBlocking and makes random UUID strings, lowercased under Locale.US whatever
 * the default locale.
 */
package com.bridabex.utils

import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(
    block = block,
)

@Suppress("NOTHING_TO_INLINE")
inline fun uuid(): String = UUID.randomUUID().toString().lowercase(Locale.US)
