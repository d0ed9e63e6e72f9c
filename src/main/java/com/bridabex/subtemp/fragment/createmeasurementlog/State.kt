/*
 * Models the screen's states as a sealed hierarchy, so an exhaustive `when` over State must handle
 * all seven subclasses. Each subclass is a data class that carries the values for its step and
 * compares them by value.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.TimeInterval

sealed class State {

    data class LoadingDayLog(val store: Store) : State()

    data class UpdatingConfiguration(val store: Store, val localDayLog: DayLog?) : State()

    data class EnsuringUserSession(
        val store: Store,
        val localDayLog: DayLog?,
        val specifiedTimeInterval: TimeInterval?
    ) : State()

    data class SyncingDayLog(
        val store: Store,
        val localDayLog: DayLog?,
        val userName: String,
        val specifiedTimeInterval: TimeInterval?
    ) : State()

    /**
     * Unlike localDayLog and specifiedTimeInterval in the states above, dayLog and timeInterval
     * are non-null here, so a missing day log or interval must be resolved before this state is
     * built.
     */
    data class LoadingMeasurementLog(
        val store: Store,
        val dayLog: DayLog,
        val timeInterval: TimeInterval,
        val userName: String
    ) : State()

    data class SelectingTimeIntervalsAlert(
        val store: Store,
        val dayLog: DayLog,
        val previousTimeInterval: TimeInterval,
        val currentTimeInterval: TimeInterval,
        val measurementLogForCurrentTimeIntervalExists: Boolean,
        val timeIntervalsMeasuredStatus: TimeIntervalsMeasuredStatus,
        val userName: String
    ) : State()

    /**
     * The only state with no store or userName; measurementLog may be null.
     */
    data class Loading360Data(val dayLog: DayLog, val measurementLog: MeasurementLog?) : State()
}
