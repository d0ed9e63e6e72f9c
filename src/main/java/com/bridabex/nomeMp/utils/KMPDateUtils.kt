/*
 * Converts between kotlinx Instant and java.util.Date through epoch milliseconds; going to Date
 * drops anything finer than a millisecond.
 */
package com.bridabex.nomeMp.utils

import kotlinx.datetime.Instant
import java.util.Date

fun Instant.toJavaDate(): Date {
    return Date(this.toEpochMilliseconds())
}

fun Date.toKMPInstant(): Instant {
    return Instant.fromEpochMilliseconds(this.time)
}
