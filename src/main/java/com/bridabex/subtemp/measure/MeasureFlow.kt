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

object MeasureFlow {

    /**
     * Only temperature (DeviceValues) and pH (PHReadings) nodes can use a BLE device. A null node
     * or any other variable always reports not connected.
     */
    private fun bleConnectedObservable(actionNode: ActionNode?): Observable<Boolean> {
        return if (actionNode == null) {
            Observable.just(false)
        } else {
            when {
                actionNode.resultVariable == MeasurementVariable.TEMPERATURE -> BleManager.getBleStateObservable()
                    .map { it.isConnected(DeviceValues::class) }

                actionNode.resultVariable.isPH() -> BleManager.getBleStateObservable()
                    .map { it.isConnected(PHReadings::class) }

                else -> Observable.just(false)
            }
        }
    }

    /**
     * Picks the node to measure, paired with the action to measure again if there is one. With no
     * session, the program starts at its root node. Returns null when nothing is left to measure.
     */
    private fun computeNodeToMeasure(measurementLogEntry: MeasurementLogEntry, measurementSession: MeasurementSession?): Pair<ActionNode, Action?>? {
        return if (measurementSession == null) {
            val rootActionNode = measurementLogEntry.measurementProgram.rootActionNode
            rootActionNode to null
        } else {
            val lastAction = measurementSession.lastAction
            // An action that was recorded but not measured is measured again on its own node, and
            // that action is returned so it can be reused.
            if (lastAction != null && lastAction.notMeasured) {
                lastAction.actionNode!! to lastAction
            } else {
                val nextActionNode = measurementSession.getNextActionNode()
                // A missing or virtual next node means nothing is left to measure, so no BLE
                // device is checked.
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
        val nextAction = computeNodeToMeasure(measurementLogEntry, session)
        // Only the connection state at start-up is read; later BLE changes don't rebuild the
        // initial state.
        val initialObservable = bleConnectedObservable(nextAction?.first)
            .take(1)

        // If no initial state can be built, the flow emits a single Failure(null) and completes.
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

            // Every state's route is pushed to the navigator subject, including routes seen
            // before. The output is only the first non-empty flowOutput, with repeats dropped, and
            // it is shared with later subscribers.
            Observables.system(
                initial,
                MeasureFlowState.Companion::reduce,
                AndroidSchedulers.mainThread(),
                listOf(
                    // show dialog while saving
                    progressDialogFeedback(activity) { it.isLoadingSaving360Data },

                    // show alert
                    alertFeedback(activity) { it.showOutOfRangeAlert },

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
