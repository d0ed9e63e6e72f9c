package com.bridabex.subtemp.measure

import com.bridabex.subtemp.R
import com.bridabex.subtemp.measure.ble.BlePopUpOutput
import com.bridabex.subtemp.realm.pojos.extentions.allowPostponingCorrectiveActions
import com.bridabex.subtemp.realm.pojos.extentions.requiresNextAction
import com.bridabex.subtemp.realm.pojos.extentions.toWorkflowExecution
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.usecases.SingleMleUpdateStatus
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ZYLog

import org.notests.rxfeedback.Optional

/**
 * Pure state reducer: each event maps to a new copy of the state. Apart from the log line and the
 * store settings read, it has no side effects.
 */
fun MeasureFlowState.Companion.reduce(
    state: MeasureFlowState,
    event: MeasureEvent,
): MeasureFlowState {
    ZYLog.logNoFormat("MeasureFlow.Event $event")

    return when (event) {
        is MeasureEvent.EnteredManuallyActionValue -> state.copy(
            measureState = MeasureFlowState.MeasureState.Saving(event.actionValue, Constants.MeasurementMethod.MANUAL),
        )
        MeasureEvent.GoToBle -> state.copy(
            flowOutput = MeasureFlowOutput.ConnectToBle,
        )
        is MeasureEvent.CancelMeasurement -> state.copy(
            flowOutput = MeasureFlowOutput.Failure(""),
        )
        is MeasureEvent.MeasurementSaved -> {
            // Reads the store settings; the value itself is not used here
            EntityManager.currentStore().storeSettings
            // With a device method, the state is returned unchanged. Otherwise the flow either
            // stops at the corrective-actions alert or finishes with Success.
            state.copy(
                flowOutput = if (state.measurementMethod !is MeasureFlowState.MeasurementMethod.WithDevice) {
                    // Taken together, these checks pass only when navigation is on, the action
                    // requires a next action and the entry allows postponing.
                    if (
                        state.navigateToCorrectiveActions && requiresNextAction(event.action) &&
                        (!requiresNextAction(event.action) || state.measurementLogEntry.allowPostponingCorrectiveActions())
                    ) {
                        // This return leaves reduce entirely, so flowOutput keeps its old value.
                        // The session is stored here for TakeActionNow or TakeActionLater.
                        return state.copy(
                            measurementSession = event.measurementSession,
                            measureState = MeasureFlowState.MeasureState.ShowingCorrectiveActionsAlert(event.action),
                        )
                    }

                    MeasureFlowOutput.Success(event.measurementSession.toWorkflowExecution())
                } else {
                    return state.copy()
                }
            )
        }
        // measurementSession must already be set, normally by the alert path above. If it is null,
        // the !! in route throws even though flowOutput handles null.
        MeasureEvent.TakeActionNow -> state.copy(
            flowOutput = state.measurementSession?.let { MeasureFlowOutput.Success(it.toWorkflowExecution()) } ?: MeasureFlowOutput.Failure(""),
            route = Optional.Some(MeasureFlowRoute.GoToCorrectiveAction(state.measurementSession!!)),
        )
        MeasureEvent.TakeActionLater -> state.copy(
            flowOutput = state.measurementSession?.let { MeasureFlowOutput.Success(it.toWorkflowExecution()) } ?: MeasureFlowOutput.Failure(""),
        )
        is MeasureEvent.LoadedContainersMonitoringDevices -> state.copy(
            sensors = event.sensors,
        )
        is MeasureEvent.Loaded360Data -> {
            // Only results for this state's log entry count; results for other entries are
            // dropped.
            val succeededMles = event.result
                .succeededMles()
                .filter { it.mle.id == state.measurementLogEntry.id }
            val failedMles = event.result
                .failedMles()
                .filter { it.mle.id == state.measurementLogEntry.id }

            if (succeededMles.any { it.mle.id == state.measurementLogEntry.id }) {
                // The first succeeded entry that has a lastMeasurementSession gives Success. If
                // none has one, the result is Failure.
                state.copy(
                    flowOutput = succeededMles
                        .mapNotNull { it.mle.lastMeasurementSession }
                        .firstOrNull()
                        ?.let { measurementSession -> MeasureFlowOutput.Success(measurementSession.toWorkflowExecution()) }
                        ?: MeasureFlowOutput.Failure(""),
                )
            } else if (failedMles.any { it.mle.id == state.measurementLogEntry.id }) {
                // Only a Failed status falls back to manual entry; any other status leaves the
                // state as it is.
                if (failedMles.first { it.mle.id == state.measurementLogEntry.id }.status is SingleMleUpdateStatus.Failed) {
                    state.copy(
                        measurementMethod = MeasureFlowState.MeasurementMethod.Manual(getString(R.string.we_failed_to_load_s, getString(R.string.sensename))),
                    )
                } else {
                    state.copy()
                }
            } else {
                // If the entry is in neither list, it falls back to manual entry with the same
                // message.
                state.copy(
                    measurementMethod = MeasureFlowState.MeasurementMethod.Manual(getString(R.string.we_failed_to_load_s, getString(R.string.sensename))),
                )
            }
        }
        is MeasureEvent.EnteredPlaten -> state.copy(
            platenName = event.platenName,
            measureState = MeasureFlowState.MeasureState.Measuring,
        )
        MeasureEvent.CanceledEnterPlaten -> state.copy(
            flowOutput = MeasureFlowOutput.Failure(""),
        )
        is MeasureEvent.EnteredItemName -> state.copy(
            chosenItemName = event.chosenItemName,
            measureState = MeasureFlowState.MeasureState.Measuring,
        )
        MeasureEvent.CanceledEnterItemName -> state.copy(
            flowOutput = MeasureFlowOutput.Failure(""),
        )
        is MeasureEvent.BlePopUpMeasurementCompleted -> state.copy(
            flowOutput = when (event.blePopUpFlowOutput) {
                is BlePopUpOutput.Completed ->
                    event.blePopUpFlowOutput.measurementSession?.let { MeasureFlowOutput.Success(it.toWorkflowExecution()) } ?: MeasureFlowOutput.Failure("")

                // Canceled ends the flow; any other output keeps the current flowOutput.
                BlePopUpOutput.Canceled -> MeasureFlowOutput.Failure("")

                else -> state.flowOutput
            },
            route = when (event.blePopUpFlowOutput) {
                is BlePopUpOutput.Completed -> {
                    if (event.blePopUpFlowOutput.takeActionNow) {
                        // takeActionNow requires a non-null session, otherwise !! throws.
                        Optional.Some(MeasureFlowRoute.GoToCorrectiveAction(event.blePopUpFlowOutput.measurementSession!!))
                    } else {
                        state.route
                    }
                }

                else -> state.route
            },
        )
    }
}
