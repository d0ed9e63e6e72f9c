/*
 * Models a pop-up that takes one measurement from a BLE probe as a state object plus a reducer
 * that returns new states. The caller builds the first state with initial, then passes each
 * BlePopUpMeasureEvent through reduce and keeps the returned state. Readings and user actions move
 * measureState from waiting (for the trigger point or for confirmation) to stabilizing, then
 * saving, then showing the completed action. The pop-up ends once flowOutput is non-null:
 * Completed with the session and whether to take corrective action now, or Canceled.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.MeasurementVariable
import kotlin.math.min

/**
 * Generic over the reading type T so one flow serves any comparable measurement; dist, format and
 * formatRange supply the type-specific arithmetic and text. The var fields are the ones reduce
 * changes on its copies.
 */
data class BlePopUpMeasureState<T : Comparable<T>>(
    val measurementLogEntry: MeasurementLogEntry,
    var measurementSession: MeasurementSession?,
    val taskMeta: TaskMeta?,
    val platenName: String?,
    val chosenItemName: String?,
    val navigateToCorrectiveActions: Boolean,
    val dist: (T, T) -> Float,
    val minValue: T,
    val maxValue: T,
    val neutralValue: T,
    val format: (T) -> String,
    val formatRange: (T, T) -> String,
    val targetCloseToNeutral: Boolean,

    var lastBleReading: T? = null,
    var isConnectedToDevice: Boolean = false,
    var measureState: MeasureState,
    var isWaitingForTempToStabilize: Boolean = false,

    val wasAutomaticallyTriggered: Boolean,
    val actionNode: ActionNode,
    var actionToUpdate: Action?,
    var flowOutput: BlePopUpOutput? = null,
) {
    /**
     * Phase of the measurement; isMeasuring separates the three waiting phases from Saving and
     * ShowingMeasurementCompleted.
     */
    sealed class MeasureState {
        object WaitingForTemperatureToReachTheTriggerPoint : MeasureState()
        object WaitingForUserConfirmation : MeasureState()
        data class WaitingForTempToStabilize(val userConfirmedThatProbeIsInserted: Boolean) : MeasureState()
        data class Saving(val actionValue: ActionValue, val method: Constants.MeasurementMethod) : MeasureState()
        data class ShowingMeasurementCompleted(val action: Action) : MeasureState()

        /**
         * Used by reduce so that losing the connection cancels the pop-up only while a reading is
         * still being taken, not once a value is being saved or shown.
         */
        val isMeasuring: Boolean
            get() = this is WaitingForTemperatureToReachTheTriggerPoint || this is WaitingForUserConfirmation || this is WaitingForTempToStabilize
    }

    /**
     * Distance from neutral to the nearer end of the range. With dist as absolute difference, min
     * 0, max 100 and neutral 20 give min(20, 80) = 20, so the trigger in reduce fires once a
     * reading is at least 10 from neutral, such as 30 or 10.
     */
    val distanceNeutralWorkflowBoundary get() = min(dist(minValue, neutralValue), dist(maxValue, neutralValue))

    /**
     * Body properties are not copy parameters, so each copy made by reduce computes them again
     * from measurementLogEntry and actionNode.
     */
    val program : MeasurementProgram = measurementLogEntry.measurementProgram

    val measurementVariable : MeasurementVariable = actionNode.resultVariable

    companion object {
        /**
         * One step of the pop-up: readings move the state from waiting for the trigger point, to
         * waiting for the reading to stabilize, to saving and showing the result; flowOutput is
         * set when the pop-up is done (completed or canceled).
         */
        fun <T : Comparable<T>> reduce(state: BlePopUpMeasureState<T>, event: BlePopUpMeasureEvent<T>): BlePopUpMeasureState<T> {
            // copy is shallow: newState shares the lambdas and realm objects with state, and only
            // the var fields set below differ, so the incoming state object is left as it was.
            val newState = state.copy()
            val measureState = state.measureState
            when (event) {
                is BlePopUpMeasureEvent.BleStateChanged -> {
                    newState.isConnectedToDevice = event.connected
                    // Without the probe the measurement cannot go on.
                    if (!event.connected && measureState.isMeasuring) {
                        newState.flowOutput = BlePopUpOutput.Canceled
                    }
                }
                is BlePopUpMeasureEvent.ReceivedBleReading -> {
                    newState.lastBleReading = event.reading
                    // The trigger point is half way from neutral to the nearer end of the range.
                    if (measureState is MeasureState.WaitingForTemperatureToReachTheTriggerPoint &&
                        state.dist(event.reading, state.neutralValue) >= state.distanceNeutralWorkflowBoundary / 2
                    ) {
                        // false records that the stabilizing phase was entered from the reading
                        // alone, without the user confirming that the probe is inserted.
                        newState.measureState = MeasureState.WaitingForTempToStabilize(false)
                        newState.isWaitingForTempToStabilize = true
                    }
                }
                is BlePopUpMeasureEvent.IsTakingTooLongToReachTriggerPoint -> {
                    // A timeout only matters before the trigger point; in any other phase this
                    // event leaves the state unchanged.
                    if (measureState is MeasureState.WaitingForTemperatureToReachTheTriggerPoint) {
                        newState.measureState = MeasureState.WaitingForUserConfirmation
                    }
                }
                is BlePopUpMeasureEvent.ConfirmedProbeInsertedDialog,
                is BlePopUpMeasureEvent.PowerButtonPressed -> {
                    if (measureState is MeasureState.WaitingForUserConfirmation ||
                        measureState is MeasureState.WaitingForTemperatureToReachTheTriggerPoint
                    ) {
                        // The user can skip the wait for the trigger point through the dialog or
                        // the power-button event; true records that the probe was confirmed.
                        newState.measureState = MeasureState.WaitingForTempToStabilize(true)
                        newState.isWaitingForTempToStabilize = true
                    }
                }
                is BlePopUpMeasureEvent.CanceledIsProbeInsertedDialog -> {
                    if (measureState is MeasureState.WaitingForUserConfirmation) {
                        // Cancelling the dialog returns to waiting for the trigger point instead
                        // of ending the pop-up.
                        newState.measureState = MeasureState.WaitingForTemperatureToReachTheTriggerPoint
                    }
                }
                is BlePopUpMeasureEvent.MeasurementStabilized -> {
                    // A stabilized value arriving in any other phase is ignored, so a later value
                    // cannot replace one whose saving has already begun.
                    if (measureState is MeasureState.WaitingForTempToStabilize) {
                        newState.measureState = MeasureState.Saving(event.value, event.measurementMethod)
                        // Keeps the boolean in step with measureState as it leaves the stabilizing
                        // phase.
                        newState.isWaitingForTempToStabilize = false
                    }
                }
                is BlePopUpMeasureEvent.MeasurementSaved -> {
                    // This event has no guard on the current phase; the saved session replaces the
                    // old one so the Completed outputs below carry it.
                    newState.measurementSession = event.measurementSession
                    newState.measureState = MeasureState.ShowingMeasurementCompleted(event.actionTimeLine)
                }
                is BlePopUpMeasureEvent.ShowedDialogAndTemperatureForSomeTime -> {
                    // Closing after the result has been shown for a while completes without taking
                    // corrective action now.
                    if (measureState is MeasureState.ShowingMeasurementCompleted) {
                        newState.flowOutput = BlePopUpOutput.Completed(state.measurementSession, false)
                    }
                }
                is BlePopUpMeasureEvent.TakeActionNow -> {
                    // TakeActionNow, TakeActionLater and CancelMeasurement set flowOutput in any
                    // phase; the Boolean in Completed is true only for TakeActionNow.
                    newState.flowOutput = BlePopUpOutput.Completed(state.measurementSession, true)
                }
                is BlePopUpMeasureEvent.TakeActionLater -> {
                    newState.flowOutput = BlePopUpOutput.Completed(state.measurementSession, false)
                }
                is BlePopUpMeasureEvent.CancelMeasurement -> {
                    newState.flowOutput = BlePopUpOutput.Canceled
                }
            }
            return newState
        }

        /**
         * Builds the starting state: connected, with no reading, no flowOutput and the stabilizing
         * flag off.
         */
        fun <U: Comparable<U>> initial(
            measurementLogEntry: MeasurementLogEntry,
            measurementSession: MeasurementSession?,
            taskMeta: TaskMeta? = null,
            platenName: String? = null,
            chosenItemName: String? = null,
            navigateToCorrectiveActions: Boolean,
            actionNode: ActionNode,
            actionToUpdate: Action?,
            dist: (U, U) -> Float,
            minValue: U,
            maxValue: U,
            neutralValue: U,
            format: (U) -> String,
            formatRange: (U, U) -> String,
            targetCloseToNeutral: Boolean,
            wasAutomaticallyTriggered: Boolean,
        ) : BlePopUpMeasureState<U> {

            // When the target is close to neutral or the pop-up opened automatically, the
            // reading-based trigger is skipped and the user is asked to confirm the probe first;
            // otherwise the state waits for the reading to move far enough from neutral.
            return BlePopUpMeasureState(
                measurementLogEntry = measurementLogEntry,
                measurementSession = measurementSession,
                taskMeta = taskMeta,
                platenName = platenName,
                chosenItemName = chosenItemName,
                navigateToCorrectiveActions = navigateToCorrectiveActions,
                dist = dist,
                minValue = minValue,
                maxValue = maxValue,
                neutralValue = neutralValue,
                format = format,
                formatRange = formatRange,
                targetCloseToNeutral = targetCloseToNeutral,
                lastBleReading = null,
                isConnectedToDevice = true,
                measureState = if (targetCloseToNeutral || wasAutomaticallyTriggered) MeasureState.WaitingForUserConfirmation else MeasureState.WaitingForTemperatureToReachTheTriggerPoint,
                isWaitingForTempToStabilize = false,
                wasAutomaticallyTriggered = wasAutomaticallyTriggered,
                actionNode = actionNode,
                actionToUpdate = actionToUpdate
            )
        }
    }
}
