/*
 * Converts between threetenbp dates and java.util dates through a Calendar in the default time
 * zone, and lets `a..b` on two LocalDates build a DateRange.
 */
package app.dates

import java.util.Calendar
import java.util.Date
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

operator fun LocalDate.rangeTo(other: LocalDate) = DateRange(this, other)

fun LocalDate.toDate(): Date {
    val calendar = Calendar.getInstance()
    // Only the date fields are set, so hour, minute and second keep the current clock time from
    // getInstance. Calendar months start at 0, so March (3) is stored as 2.
    calendar.set(this.year, this.monthValue - 1, this.dayOfMonth)
    return calendar.time
}

fun Date.toLocalDateTime(): LocalDateTime {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Seconds and milliseconds are dropped.
    return LocalDateTime.of(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,  // Month is 0-indexed
        calendar.get(Calendar.DAY_OF_MONTH),
        calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE)
    )
}
