package com.bridabex.subtemp.utilities

import android.os.Build
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

/** Turns a when statement into an expression, so the compiler checks that every case is handled. */
val <T> T.exhaustive: T
    get() = this

@JvmName("exhaustiveOf")
fun <T> T.getExhaustive(): T = this

fun String.toUUID(): UUID = UUID.fromString(this)

/** Escapes the characters that have a meaning in HTML text. */
fun String.htmlEscape(): String = buildString {
    for (c in this@htmlEscape) {
        when (c) {
            '&' -> append("&amp;")
            '<' -> append("&lt;")
            '>' -> append("&gt;")
            '"' -> append("&quot;")
            '\'' -> append("&#39;")
            else -> append(c)
        }
    }
}

fun Float.roundWithDecimalPlaces(decimalPlaces: Int): Float =
    BigDecimal(this.toString()).setScale(decimalPlaces, RoundingMode.HALF_UP).toFloat()

fun Double.roundWithDecimalPlaces(decimalPlaces: Int): Double =
    BigDecimal(this.toString()).setScale(decimalPlaces, RoundingMode.HALF_UP).toDouble()

/** "true"/"yes"/"1" -> true, "false"/"no"/"0" -> false, anything else null. */
fun String.toBool(): Boolean? = when (trim().lowercase()) {
    "true", "yes", "1" -> true
    "false", "no", "0" -> false
    else -> null
}

fun File.fileWithPath(path: String): File = File(this, path)

fun isEmulator(): Boolean =
    Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
        Build.FINGERPRINT.contains("robolectric") || Build.MODEL.contains("Emulator") ||
        Build.MODEL.contains("Android SDK built for") || Build.PRODUCT.contains("sdk")
