/*
 * Defines the closed set of events the temp log screen can receive, covering data loading,
 * filtering, search, paging, BLE updates, measurement, cook, note and review actions. Events with
 * no data are singleton objects, and events with a payload are data classes, so payload events
 * compare by value. Through UserSessionRequiredType, each event reports whether it needs a user
 * session, and only four kinds do.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.subtemp.main.appFlows.userSession.UserSessionRequiredType
import com.bridabex.subtemp.measure.MeasureFlowOutput
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.DayLogReview
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.utilities.HorizontalSwipeDirection

sealed class TempLogEvent : UserSessionRequiredType {
    /**
     * The else branch returns false for every variant not listed here, so a new event that needs a
     * session must be added explicitly; the compiler will not flag the omission.
     */
    override val userSessionRequired: Boolean
        get() = when(this) {
            is RecordMeasurement -> true
            is Cook -> true
            is EnteredCookValue -> true
            // AddNoteTapped is a singleton object, so it is matched by equality rather than with
            // is.
            AddNoteTapped -> true
            else -> false
        }

    object LoadedTempLogData: TempLogEvent()
    object BackgroundSyncCompleted: TempLogEvent()
    object FailedToLoadTempLogData: TempLogEvent()
    object CreatedMeasurementLog: TempLogEvent()
    data class ToggleChecklist(val checklistKey: String): TempLogEvent()
    data class ToggleSection(val subSectionId: SubSectionId): TempLogEvent()
    object ToggleAllSections: TempLogEvent()
    data class FilterChanged(val filter: TempLogFilter): TempLogEvent()
    object ToggleTimeFilter: TempLogEvent()
    data class ChangeSearch(val searching: Boolean): TempLogEvent()
    data class SearchTextChanged(val searchText: String): TempLogEvent()
    object CancelSearch: TempLogEvent()
    data class SwipedPage(val direction: HorizontalSwipeDirection): TempLogEvent()
    data class SwitchedTimeInterval(val timeInterval: TimeInterval): TempLogEvent()
    object CanceledSwitchingTimeInterval: TempLogEvent()
    object ConfirmedSwitchingTimeInterval: TempLogEvent()

    data class ReceivedBleReading(val reading: DeviceValues): TempLogEvent()
    data class BleStateChanged(val connected: Boolean): TempLogEvent()
    data class BleAdapterChanged(val poweredOn: Boolean): TempLogEvent()

    /**
     * The session and task meta are nullable, so handlers must accept a log entry that arrives
     * without either.
     */
    data class RecordMeasurement(
        val measurementLogEntry: MeasurementLogEntry,
        val measurementSession: MeasurementSession?,
        val taskMeta: TaskMeta?,
    ): TempLogEvent()

    /**
     * Unlike RecordMeasurement, this carries no TaskMeta.
     */
    data class Cook(
        val measurementLogEntry: MeasurementLogEntry,
        val measurementSession: MeasurementSession?,
    ): TempLogEvent()
    object CanceledCook: TempLogEvent()
    data class EnteredCookValue(val action: Action?): TempLogEvent()

    data class MeasurementsFlowCompleted(val result: MeasureFlowOutput): TempLogEvent()
    object RefreshDataRequested: TempLogEvent()
    object PullDownToRefreshDayLog: TempLogEvent()
    object SyncedDayLog: TempLogEvent()
    object ExportTempLog: TempLogEvent()
    object AddNoteTapped: TempLogEvent()
    object CancelEnterDayLogNote: TempLogEvent()
    /**
     * The note may be null, which differs from an empty string.
     */
    data class EnteredDayLogNote(val dayLog: DayLog, val note: String?): TempLogEvent()
    object SavedDayLogNote: TempLogEvent()
    object AddReviewTapped: TempLogEvent()
    /**
     * The review is nullable, so this event can be raised without an existing review.
     */
    data class EditReviewTapped(val dayLogReview: DayLogReview?): TempLogEvent()
    object DoneReviewDayLog: TempLogEvent()

    data class RemainingOccurrencesTapped(
        val requiredOccurrences: Int,
        val measuredOccurrences: Int
    ): TempLogEvent()
    object RemainingOccurrencesClosed: TempLogEvent()
}
