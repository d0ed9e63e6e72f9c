/*
 * Wraps a message in a plain Throwable for the use cases.
 */
package com.bridabex.users.useCases

internal fun makeThrowable(message: String) = Throwable(message)
