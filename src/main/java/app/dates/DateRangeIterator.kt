/*
 * Yields dates from startDate forward by stepDays, as long as they are not after endDateInclusive.
 */
package app.dates

import org.threeten.bp.LocalDate

class DateRangeIterator(
    private val startDate: LocalDate,
    private val endDateInclusive: LocalDate,
    private val stepDays: Long
) : Iterator<LocalDate> {
    private var currentDate: LocalDate = startDate

    override fun hasNext(): Boolean = currentDate <= endDateInclusive
    override fun next(): LocalDate {
        val date = currentDate
        // The date is advanced after it is read, so hasNext fails once the stride passes the end.
        // For example, start on the 1st, end on the 5th, step 2 yields the 1st, 3rd and 5th.
        currentDate = currentDate.plusDays(stepDays)
        return date
    }
}
