package app.random

/**
 * Keeps the upper [bitCount] bits of [value], shifted down; 0 when bitCount is 0.
 */
internal fun takeUpperBits(value: Int, bitCount: Int): Int =
    value.ushr(32 - bitCount) and (-bitCount).shr(31)
