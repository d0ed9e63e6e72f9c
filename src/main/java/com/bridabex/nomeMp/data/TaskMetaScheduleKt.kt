/*
 * Converts between DayOfWeek and day text: toDayCode emits three-letter codes that parseDayOfWeek
 * reads back. The JvmName sets the Java class name that holds these top-level functions.
 */
@file:JvmName("TaskMetaScheduleKt")

package com.bridabex.nomeMp.data

import java.time.DayOfWeek

/**
 * Gives uppercase three-letter codes, for example WEDNESDAY becomes "WED".
 */
internal fun DayOfWeek.toDayCode(): String {
    return when (this) {
        DayOfWeek.MONDAY -> "MON"
        DayOfWeek.TUESDAY -> "TUE"
        DayOfWeek.WEDNESDAY -> "WED"
        DayOfWeek.THURSDAY -> "THU"
        DayOfWeek.FRIDAY -> "FRI"
        DayOfWeek.SATURDAY -> "SAT"
        DayOfWeek.SUNDAY -> "SUN"
        else -> ""
    }
}

// Accepts full names, three-letter codes and numbers counted from Sunday = 1.
internal fun parseDayOfWeek(input: String): DayOfWeek? {
    // Input is uppercased and trimmed first, so " tue " matches TUESDAY; anything unmatched, such
    // as "0" or "8", returns null.
    return when (input.uppercase().trim()) {
        "MONDAY", "MON", "2" -> DayOfWeek.MONDAY
        "TUESDAY", "TUE", "3" -> DayOfWeek.TUESDAY
        "WEDNESDAY", "WED", "4" -> DayOfWeek.WEDNESDAY
        "THURSDAY", "THU", "5" -> DayOfWeek.THURSDAY
        "FRIDAY", "FRI", "6" -> DayOfWeek.FRIDAY
        "SATURDAY", "SAT", "7" -> DayOfWeek.SATURDAY
        "SUNDAY", "SUN", "1" -> DayOfWeek.SUNDAY
        else -> null
    }
}
