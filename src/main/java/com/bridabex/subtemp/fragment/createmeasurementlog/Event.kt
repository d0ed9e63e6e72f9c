/*
 * Sealed set of events for creating a measurement log; because it is sealed, a `when` over Event
 * must cover every subclass or have an else branch.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.TimeInterval

sealed class Event {

    /**
     * Both the day log and the current interval's measurement log may be null, so handlers must
     * cope with either being absent.
     */
    data class LoadedDayLog(
        val store: Store,
        val localDayLog: DayLog?,
        val currentTimeIntervalMeasurementLog: MeasurementLog?
    ) : Event()

    object UpdatedConfiguration : Event()

    data class EnteredUserName(val userName: String) : Event()
    object CanceledEnteringUserName : Event()
    data class SyncedDayLog(val dayLog: DayLog) : Event()
    data class LoadedMeasurementLog(val measurementLog: MeasurementLog) : Event()

    data class SelectedTimeInterval(val selectedTimeInterval: TimeInterval) : Event()

    object FailedToCreateMeasurementLog : Event()
    object Loaded360Data : Event()
}
