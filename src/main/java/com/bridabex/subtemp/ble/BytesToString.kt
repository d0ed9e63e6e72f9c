/*
 * Decodes raw characteristic bytes into text.
 */
package com.bridabex.subtemp.ble

object BytesToString : (ByteArray) -> String {
    /**
     * Kotlin's String(ByteArray) decodes using UTF-8.
     */
    override fun invoke(bytes: ByteArray): String = String(bytes)
}
