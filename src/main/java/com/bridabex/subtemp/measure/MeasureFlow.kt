/*
 * Runs one measurement for a measurement log entry as a feedback-loop state machine and emits its
 * single outcome. create first picks the node that is due and reads the matching BLE connection
 * state once, and the result seeds the initial state. The system then passes each MeasureEvent
 * through reduce on the main thread, while the feedbacks watch the state and send events back:
 * dialogs, BLE pop-ups, manual entry, saving and 360 loading. Any route set in the state is pushed
 * to the route subject, and only the first non-empty flowOutput reaches the caller.
 */
package com.bridabex.subtemp.measure

import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rx.replayingShare
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.subtemp.ble.BleManager
import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.subtemp.ble.PHReadings
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.extentions.getNextActionNode
import com.bridabex.subtemp.rxfeedback.alertFeedback
import com.bridabex.subtemp.rxfeedback.collectData
import com.bridabex.subtemp.rxfeedback.progressDialogFeedback
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.asOptional
import com.bridabex.subtemp.utilities.exhaustive
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import org.notests.rxfeedback.Observables
import org.notests.rxfeedback.Optional
import org.notests.rxfeedback.system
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

object MeasureFlow {

    /**
     * Emits whether the device type that fits the node's result variable is connected. Temperature
     * checks DeviceValues and pH variables check PHReadings, while a null node or any other
     * variable gives a single false without touching BleManager.
     */
    private fun bleConnectedObservable(actionNode: ActionNode?): Observable<Boolean> {
        return if (actionNode == null) {
            Observable.just(false)
        } else {
            when {
                actionNode.resultVariable == MeasurementVariable.TEMPERATURE -> BleManager.getBleStateObservable()
                    .map { it.isConnected(DeviceValues::class) }

                actionNode.resultVariable.isPH -> BleManager.getBleStateObservable()
                    .map { it.isConnected(PHReadings::class) }

                else -> Observable.just(false)
            }
        }
    }

    /**
     * Gives the node to measure, with the action to measure again, or null when nothing is due.
     * Without a session the program's root node is used with no action. If the session's last
     * action exists but was not measured, its own node is retried together with that action.
     * Otherwise the session's next node is used, unless it is null or virtual.
     */
    private fun computeNodeToMeasure(measurementLogEntry: MeasurementLogEntry, measurementSession: MeasurementSession?): Pair<ActionNode, Action?>? {
        return if (measurementSession == null) {
            val rootActionNode = measurementLogEntry.measurementProgram.rootActionNode
            rootActionNode to null
        } else {
            val lastAction = measurementSession.lastAction
            if (lastAction != null && lastAction.notMeasured) {
                lastAction.actionNode!! to lastAction
            } else {
                val nextActionNode = measurementSession.getNextActionNode()
                if (nextActionNode == null || nextActionNode.isVirtual) {
                    null
                } else {
                    nextActionNode to null
                }
            }
        }
    }

    interface Navigator {
        fun navigate(route: MeasureFlowRoute)
    }

    fun create(
        activity: FragmentActivity,
        routePublishSubject: PublishSubject<MeasureFlowRoute>, // TODO create interface for navigation?
        measurementLogEntry: MeasurementLogEntry,
        session: MeasurementSession?,
        meta: TaskMeta? = null,
        turnOffLaserWhenDone: Boolean,
        showNavigationToActionLayout: Boolean,
        wasAutomaticallyTriggered: Boolean,
        placeLiveLayout: (liveMeasureView: LiveMeasureView) -> Unit,
        removeLiveLayout: (storageLayout: RelativeLayout) -> Unit
    ): Observable<MeasureFlowOutput> {
        // Here the pair only decides which BLE connection to check, since MeasureFlowState.initial
        // builds its own view from the entry and the session.
        val nextAction = computeNodeToMeasure(measurementLogEntry, session)
        // Only the connection state at the start is taken, so later BLE changes do not build a
        // second state machine inside flatMap.
        val initialObservable = bleConnectedObservable(nextAction?.first)
            .take(1)

        // When initial returns null, the flow ends at once with a Failure carrying a null message,
        // and none of the feedbacks start.
        return initialObservable.flatMap { isConnected ->
            val initial = MeasureFlowState.initial(
                measurementLogEntry,
                session,
                meta,
                session?.platen?.platenName,
                session?.chosenItemName,
                showNavigationToActionLayout,
                isConnected
            ) ?: return@flatMap Observable.just<MeasureFlowOutput>(MeasureFlowOutput.Failure(null))

            // Each feedback below reacts to its slice of the state and feeds events back into
            // reduce, so a state change such as Saving or Measuring is what starts the matching
            // dialog or save.
            Observables.system(
                initial,
                MeasureFlowState.Companion::reduce,
                AndroidSchedulers.mainThread(),
                listOf(
                    // show dialog while saving
                    activity.progressDialogFeedback { it.isLoadingSaving360Data() },

                    // show alert
                    activity.alertFeedback { it.showOutOfRangeAlert },

                    //show popup feedback
                    bleTempPopUpMeasureFlowFeedback(
                        activity,
                        turnOffLaserWhenDone,
                        wasAutomaticallyTriggered,
                        placeLiveLayout = placeLiveLayout,
                        removeLiveLayout = removeLiveLayout
                    ),
                    blePHPopUpMeasureFlowFeedback(
                        activity,
                        turnOffLaserWhenDone,
                        placeLiveLayout = placeLiveLayout,
                        removeLiveLayout = removeLiveLayout
                    ),

                    // show manual measurement to fill in value manually
                    measureManuallyFeedback(activity,measurementLogEntry,meta),

                    // do the saving
                    saveMeasurementFeedback(),
                    loadSave360DateFeedback(),
                    showEnterPlatenDialog(activity,measurementLogEntry,meta),
                    showEnterItemNameDialog(activity,measurementLogEntry,meta)
                )
            )
                .doOnNext { state ->
                    when (val route = state.route) {
                        is Optional.Some -> routePublishSubject.onNext(route.data)
                        is Optional.None -> Unit
                    }.exhaustive
                }
                .collectData { state -> state.flowOutput.asOptional }
                .distinctUntilChanged()
                .replayingShare()
                // first is enough we don't want to trigger more global feedbacks
                .take(1)
        }
    }

}

/**
 * Turns the current state and one event into the next state. Setting flowOutput ends the flow,
 * because create keeps only the first non-empty output. Events that only change measureState,
 * platenName or measurementMethod keep the loop running.
 */
fun MeasureFlowState.Companion.reduce(
    state: MeasureFlowState,
    event: MeasureEvent,
): MeasureFlowState {
    // Every event is logged before it is handled.
    ZYLog.logNoFormat("MeasureFlow.Event $event")

    return when (event) {
        is MeasureEvent.EnteredManuallyActionValue -> state.copy(
            measureState = MeasureFlowState.MeasureState.Saving(event.actionValue, Constants.MeasurementMethod.MANUAL),
        )
        // Ends the flow with ConnectToBle, so the caller takes over with the BLE connection.
        MeasureEvent.GoToBle -> state.copy(
            flowOutput = MeasureFlowOutput.ConnectToBle,
        )
        is MeasureEvent.CancelMeasurement -> state.copy(
            flowOutput = MeasureFlowOutput.Failure(""),
        )
        is MeasureEvent.MeasurementSaved -> {
            // Reads the store settings; the value itself is not used here
            EntityManager.currentStore().storeSettings
            // With a WithDevice method the state is returned as an unchanged copy. Otherwise the
            // flow normally ends with Success built from the saved session. The check repeats
            // requiresNextAction, so the alert is shown only when navigateToCorrectiveActions is
            // set, the action requires a next action and the entry allows postponing. For example,
            // with postponing not allowed the flow ends with Success directly.
            state.copy(
                flowOutput = if (state.measurementMethod !is MeasureFlowState.MeasurementMethod.WithDevice) {
                    if (
                        state.navigateToCorrectiveActions && event.action.requiresNextAction() &&
                        (!event.action.requiresNextAction() || state.measurementLogEntry.allowPostponingCorrectiveActions())
                    ) {
                        // This returns from reduce without setting flowOutput, so the flow stays
                        // open while the alert is shown. The session is stored so that
                        // TakeActionNow or TakeActionLater can build the result from it.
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
        // Ends the flow and also routes to corrective actions. The route needs the session stored
        // by the alert branch, since the !! throws when it is null.
        MeasureEvent.TakeActionNow -> state.copy(
            flowOutput = state.measurementSession?.let { MeasureFlowOutput.Success(it.toWorkflowExecution()) } ?: MeasureFlowOutput.Failure(""),
            route = Optional.Some(MeasureFlowRoute.GoToCorrectiveAction(state.measurementSession!!)),
        )
        // Same result as TakeActionNow, but no route is set.
        MeasureEvent.TakeActionLater -> state.copy(
            flowOutput = state.measurementSession?.let { MeasureFlowOutput.Success(it.toWorkflowExecution()) } ?: MeasureFlowOutput.Failure(""),
        )
        is MeasureEvent.LoadedContainersMonitoringDevices -> state.copy(
            sensors = event.sensors,
        )
        is MeasureEvent.Loaded360Data -> {
            // Only results for this flow's entry are kept, matched by id, so updates for other
            // entries in the same batch are ignored.
            val succeededMles = event.result
                .succeededMles()
                .filter { it.mle.id == state.measurementLogEntry.id }
            val failedMles = event.result
                .failedMles()
                .filter { it.mle.id == state.measurementLogEntry.id }

            // A success wins over a failure. Output is Success from the first succeeded entry that
            // has a last session, or Failure("") when none has one.
            if (succeededMles.any { it.mle.id == state.measurementLogEntry.id }) {
                state.copy(
                    flowOutput = succeededMles
                        .mapNotNull { it.mle.lastMeasurementSession }
                        .firstOrNull()
                        ?.let { measurementSession -> MeasureFlowOutput.Success(measurementSession.toWorkflowExecution()) }
                        ?: MeasureFlowOutput.Failure(""),
                )
            } else if (failedMles.any { it.mle.id == state.measurementLogEntry.id }) {
                // Only a Failed status switches the flow to manual entry with the load-error text.
                // Any other status in the failed list leaves the state as it is.
                if (failedMles.first { it.mle.id == state.measurementLogEntry.id }.status is SingleMleUpdateStatus.Failed) {
                    state.copy(
                        measurementMethod = MeasureFlowState.MeasurementMethod.Manual(getString(R.string.we_failed_to_load_s, getString(R.string.sensename))),
                    )
                } else {
                    state.copy()
                }
            } else {
                // If this entry appears in neither list, the flow also falls back to manual entry
                // with the same message.
                state.copy(
                    measurementMethod = MeasureFlowState.MeasurementMethod.Manual(getString(R.string.we_failed_to_load_s, getString(R.string.sensename))),
                )
            }
        }
        is MeasureEvent.EnteredPlaten -> state.copy(
            platenName = event.platenName,
            measureState = MeasureFlowState.MeasureState.Measuring,
        )
        // Cancelling the platen dialog ends the whole flow with an empty Failure.
        MeasureEvent.CanceledEnterPlaten -> state.copy(
            flowOutput = MeasureFlowOutput.Failure(""),
        )
        is MeasureEvent.EnteredItemName -> state.copy(
            chosenItemName = event.chosenItemName,
            measureState = MeasureFlowState.MeasureState.Measuring,
        )
        // Cancelling the item name dialog ends the flow the same way.
        MeasureEvent.CanceledEnterItemName -> state.copy(
            flowOutput = MeasureFlowOutput.Failure(""),
        )
        is MeasureEvent.BlePopUpMeasurementCompleted -> state.copy(
            flowOutput = when (event.blePopUpFlowOutput) {
                is BlePopUpOutput.Completed ->
                    event.blePopUpFlowOutput.measurementSession?.let { MeasureFlowOutput.Success(it.toWorkflowExecution()) } ?: MeasureFlowOutput.Failure("")

                // Cancel ends the flow as a Failure. Other pop-up outputs keep the current
                // flowOutput, so the flow stays open.
                BlePopUpOutput.Canceled -> MeasureFlowOutput.Failure("")

                else -> state.flowOutput
            },
            route = when (event.blePopUpFlowOutput) {
                is BlePopUpOutput.Completed -> {
                    // Only a completed pop-up that asks to act now sets a route. Otherwise the
                    // existing route is kept.
                    if (event.blePopUpFlowOutput.takeActionNow) {
                        // Needs the completed session to be non-null, although flowOutput above
                        // would fall back to Failure for a null session.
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
