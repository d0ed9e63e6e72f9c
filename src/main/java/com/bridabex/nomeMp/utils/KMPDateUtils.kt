package com.bridabex.nomeMp.utils

import kotlinx.datetime.Instant as c_2
import java.util.Date

/**
 * Both conversions pass through epoch milliseconds, the only precision Date keeps.
 */
fun c_2.toJavaDate(): Date {
    return Date(this.toEpochMilliseconds())
}

fun Date.toKMPInstant(): c_2 {
    return c_2.fromEpochMilliseconds(this.time)
}
