/*
 * Makes a closed span of LocalDates iterable, going forward stepDays days at a time. step returns
 * a new range with a different stride.
 */
package app.dates

import kotlin.ranges.ClosedRange
import org.threeten.bp.LocalDate

class DateRange(
    override val start: LocalDate,
    override val endInclusive: LocalDate,
    private val stepDays: Long = 1L
) : Iterable<LocalDate>, ClosedRange<LocalDate> {
    override fun iterator(): Iterator<LocalDate> =
        DateRangeIterator(start, endInclusive, stepDays)

    fun step(days: Long): DateRange = DateRange(start, endInclusive, days)
}
