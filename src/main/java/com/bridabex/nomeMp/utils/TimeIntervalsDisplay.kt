/*
 * Formats a start and an end clock time as one interval string. Both times are pinned to a fixed
 * date in the system time zone, and the AM/PM marker is printed only after the end time, in
 * lowercase.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.utils.datetime.DateTimeFormatter
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

object TimeIntervalsDisplay {
    fun displayTimeInterval(
        startTime: String,
        endTime: String,
        showMinutes: Boolean,
        timesSeparator: String
    ): String {
        // Both inputs must be ISO times such as 09:00 or 17:30:45, because they are spliced into
        // an ISO date-time; any other form makes parse throw.
        val startTime = LocalDateTime.parse("2001-01-01T$startTime")
        val endTime = LocalDateTime.parse("2001-01-01T$endTime")
        val startTimeInst = startTime.toInstant(TimeZone.currentSystemDefault())
        val endTimeInst = endTime.toInstant(TimeZone.currentSystemDefault())

        val numberFmt = if (showMinutes) {
            DateTimeFormatter.locale("h:mm")
        } else {
            DateTimeFormatter.locale("h")
        }
        val startTimeFormatter = numberFmt

        // Only the end pattern carries "a", so the interval shows a single marker after the
        // separator.
        val endTimeFormatter = if (showMinutes)
            DateTimeFormatter.locale("h:mm a")
        else DateTimeFormatter.locale("h a")

        return "${startTimeFormatter.format(startTimeInst)}${timesSeparator}${
            endTimeFormatter.format(endTimeInst).lowercase()
        }"
    }
}
