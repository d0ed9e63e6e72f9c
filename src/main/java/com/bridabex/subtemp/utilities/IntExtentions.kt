package com.bridabex.subtemp.utilities

fun Int.toBadgeLabel(): String? = if (this > 0) {
    this.toString()
} else {
    null
}


/**
 * Extension function to convert an Int value to a big-endian byte array
 */
fun Int.toByteArray(): ByteArray {
    // Most significant byte first: 0x01020304 gives [1, 2, 3, 4].
    return ByteArray(4) { i ->
        (this ushr (8 * (3 - i))).toByte()
    }
}
