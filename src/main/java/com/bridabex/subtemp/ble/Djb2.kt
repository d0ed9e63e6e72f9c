package com.bridabex.subtemp.ble

object Djb2 {
    /**
     * Hashes a byte array using the djb2 hash algorithm.
     *
     * The 64-bit running hash is truncated to 32 bits at the end.
     * @param bytes The byte array to hash.
     * @return A 32-bit integer hash value.
     */
    fun hash(bytes: ByteArray): Int {
        var hash = 5381L
        for (byte in bytes) {
            // The classic djb2 algorithm adds the character value.
            hash = (hash shl 5) + hash + (byte.toInt() and 0xFF)
        }
        // Long overflow wraps, and the low 32 bits still match 32-bit djb2. An empty array gives
        // 5381, and the single byte 0x61 gives 5381*33+97 = 177670.
        return hash.toInt()
    }
}
