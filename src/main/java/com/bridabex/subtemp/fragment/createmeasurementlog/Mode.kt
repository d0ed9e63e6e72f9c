/*
 * Two modes: one fixes a day log with a chosen time interval, and the other carries no data.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.TimeInterval

sealed class Mode {
    data class SpecifiedTimeInterval(
        val dayLog: DayLog,
        val timeInterval: TimeInterval
    ) : Mode()

    object AvailableTimeIntervals : Mode()
}
