/*
 * Defines three time windows for filtering readings, each with an index, a label and a start date.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow

import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.daysAgo

import java.util.Date

enum class ReadingsFilter (val index: Int) {

    /**
     * The index values 0, 1 and 2 follow declaration order.
     */
    Day(0), Week(1), Month(2);

    fun description() =
        when (this) {
            Day -> getString(R.string.last_24_hours)
            Week -> getString(R.string.last_7_days)
            Month -> getString(R.string.last_30_days)
        }

    /**
     * Counts back from now with daysAgo; for example, Week calls daysAgo(7).
     */
    fun fromDate() =
        when (this) {
            Day -> daysAgo(1)
            Week -> daysAgo(7)
            Month -> daysAgo(30)
        }

}
