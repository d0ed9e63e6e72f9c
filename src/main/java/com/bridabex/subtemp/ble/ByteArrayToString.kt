/*
 * Decodes a byte array as UTF-8 text, replacing malformed bytes.
 */
package com.bridabex.subtemp.ble

object ByteArrayToString : (ByteArray) -> String {
    override fun invoke(it: ByteArray) = String(it, Charsets.UTF_8)
}
