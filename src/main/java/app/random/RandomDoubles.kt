/*
 * Builds a double in [0, 1) from 26 high and 27 low random bits.
 */
package app.random

fun doubleFromParts(hi26: Int, low27: Int): Double {
    return ((hi26.toLong() shl 27) + low27).toDouble() / (1L shl 53).toDouble()
}
