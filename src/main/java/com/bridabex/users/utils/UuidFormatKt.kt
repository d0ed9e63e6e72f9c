package com.bridabex.users.utils

// Splits a hex digest into the 8-4-4-4-rest groups of a UUID string
fun String.md5ToUuidFormat(): String {
    // Throws if shorter than 20 characters; 32 hex characters give 8-4-4-4-12.
    return "${substring(0, 8)}-${substring(8, 12)}-${substring(12, 16)}-${substring(16, 20)}-${substring(20, length)}"
}
/**
 * Removing every dash reverses md5ToUuidFormat.
 */
fun String.uuidToMd5Format(): String {
    return replace("-", "")
}
