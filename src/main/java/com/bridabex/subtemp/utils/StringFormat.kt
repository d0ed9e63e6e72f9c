package com.bridabex.subtemp.utils

/**
 * Fills the receiver's format specifiers (%d, %s, ...) with args, in the default locale.
 */
fun String.format(vararg args: Any?): String = java.lang.String.format(this, *args)
