/*
 * Declares callbacks that receive a LocalDate, a LocalDateTime, or a collapse request.
 */
package app.dates

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

interface DateSelectionListener {
    fun collapse()
    fun setDateTime(date: LocalDateTime)
    fun setStartDate(date: LocalDate)
}
