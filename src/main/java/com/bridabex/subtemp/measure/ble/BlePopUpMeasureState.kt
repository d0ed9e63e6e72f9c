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
 * Reading type T is opaque here. Distance, range and formatting come only from the supplied
 * functions.
 */
data class BlePopUpMeasureState<T : Comparable<T>>(
    val measurementLogEntry: MeasurementLogEntry,
    var measurementSession: MeasurementSession?,
    val taskMeta: TaskMeta?,
    val platenName: String?,
    val chosenItemName: String?,
    val navigateToCorrectiveActions: Boolean,
    val dist: (T?, T?) -> Float,
    val minValue: T,
    val maxValue: T,
    val neutralValue: T,
    val format: (T?) -> String,
    val formatRange: (T?, T?) -> String,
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
    sealed class MeasureState {
        object WaitingForTemperatureToReachTheTriggerPoint : MeasureState()
        object WaitingForUserConfirmation : MeasureState()
        data class WaitingForTempToStabilize(val userConfirmedThatProbeIsInserted: Boolean) : MeasureState()
        data class Saving(val actionValue: ActionValue, val method: Constants.MeasurementMethod) : MeasureState()
        data class ShowingMeasurementCompleted(val action: Action) : MeasureState()

        /**
         * True only for the three waiting states. Saving and ShowingMeasurementCompleted count as
         * not measuring.
         */
        val isMeasuring: Boolean
            get() = this is WaitingForTemperatureToReachTheTriggerPoint || this is WaitingForUserConfirmation || this is WaitingForTempToStabilize
    }

    /**
     * Smaller of the two distances from the range ends to neutral. With dist as absolute
     * difference, min 0, max 100 and neutral 20 give min(20, 80) = 20.
     */
    val distanceNeutralWorkflowBoundary get() = min(dist(minValue, neutralValue), dist(maxValue, neutralValue))

    /**
     * Declared outside the constructor, so equals, hashCode and toString ignore this and
     * measurementVariable. copy recomputes both from the copied entry and node.
     */
    val program : MeasurementProgram = measurementLogEntry.measurementProgram

    val measurementVariable : MeasurementVariable = actionNode.resultVariable

    companion object {
        /**
         * Starts with isConnectedToDevice true, no reading and no stabilization wait, so a device
         * must already be connected.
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
            dist: (U?, U?) -> Float,
            minValue: U,
            maxValue: U,
            neutralValue: U,
            format: (U?) -> String,
            formatRange: (U?, U?) -> String,
            targetCloseToNeutral: Boolean,
            wasAutomaticallyTriggered: Boolean,
        ) : BlePopUpMeasureState<U> {

            // The trigger-point wait is skipped when the target is near neutral or the measurement
            // was triggered automatically. Either case starts in WaitingForUserConfirmation.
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
