/*
 * Top-level wrappers, visible to Java as MathUtils, around Kotlin's sign and rounding: ties round
 * toward positive infinity, and NaN throws.
 */
@file:JvmName("MathUtils")

package app.math

import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sign

fun getSign(value: Int): Int  = value.sign
fun roundToInt(value: Float): Int  = value.roundToInt()
fun roundToInt(value: Double): Int  = value.roundToInt()
fun roundToLong(value: Double): Long  = value.roundToLong()
