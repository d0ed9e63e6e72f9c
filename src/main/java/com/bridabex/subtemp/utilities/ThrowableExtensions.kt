package com.bridabex.subtemp.utilities

/**
 * Get the stack trace of a Throwable as a string.
 */
fun Throwable.formattedStacktrace(): String {
    // This is one frame per line. The message and any cause are not included.
    return stackTrace.joinToString(separator = "\n")
}
