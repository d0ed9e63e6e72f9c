package com.bridabex.subtemp.utilities

/**
 * This formats seconds as the non-zero units, e.g. 90061 -> "1d 1h 1m 1s", 3600 -> "1h", 0 ->
 * "0s".
 */
fun Int.toTimeFormat(): String {
    val oneMinute = 60
    val oneHour = oneMinute * 60
    val oneDay = oneHour * 24
    var timeFormat = ""

    // Get the number of days, hours, minutes, and seconds
    var SecondsLeft = this
    val days: Int = SecondsLeft / oneDay
    SecondsLeft -= days * oneDay
    val hours = SecondsLeft / oneHour
    SecondsLeft -= hours * oneHour
    val minutes = SecondsLeft / oneMinute
    SecondsLeft -= minutes * oneMinute
    val seconds = SecondsLeft

    // Add the non-zero values to the string.
    if (days != 0) timeFormat += "${days}d"
    if (hours != 0) timeFormat += " ${hours}h"
    if (minutes != 0) timeFormat += " ${minutes}m"
    // Seconds are added even when zero if nothing else was, so the result is never empty.
    if (seconds != 0 || timeFormat.isEmpty()) timeFormat += " ${seconds}s"
    
    return timeFormat.trim()
}
