package com.bridabex.nomeMp.utils.datetime

import java.time.DayOfWeek

/**
 * The seven days in the two orders the app shows and stores them in.
 */
object DaysOfWeek {
    fun valuesStartingSunday(): List<DayOfWeek> = DayOfWeek.SUNDAY until DayOfWeek.SATURDAY

    fun valuesStartingMonday(): List<DayOfWeek> = DayOfWeek.MONDAY until DayOfWeek.SUNDAY
}
