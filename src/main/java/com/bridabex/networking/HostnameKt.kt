package com.bridabex.networking

/**
 *   Strips the https:// prefix and trailing slash and returns just the hostname
 */
fun String.hostname() = removePrefix("https://").removeSuffix("/")
