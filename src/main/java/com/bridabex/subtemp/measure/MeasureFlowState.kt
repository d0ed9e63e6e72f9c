/*
 * Builds the starting state of a measurement flow for one log entry. `initial` loads the current
 * store's sensors and asks `computeNodeToMeasure` which action node comes next. It returns null
 * when nothing is left, and otherwise passes that node to `computeMeasurementMethod` to choose how
 * the value is read. It then picks the first phase and the corrective-actions flag. The nested
 * sealed classes hold the phases a flow moves through and the input methods it can use.
 */
package com.bridabex.subtemp.measure

import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.InputMethod
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.extentions.getNextActionNode
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.MeasurementVariable

import org.notests.rxfeedback.Optional

/**
 * The `var` fields can be changed after construction, while the entry, task, node and navigation
 * flag stay fixed for the life of the instance.
 */
data class MeasureFlowState(
    val measurementLogEntry: MeasurementLogEntry,
    var measurementSession: MeasurementSession?,
    // the task for the program has been opened from
    val taskMeta: TaskMeta?,
    var platenName: String? = null,
    var chosenItemName: String? = null,
    val navigateToCorrectiveActions: Boolean,

    var sensors: List<Sensor>,
    var measurementMethod: MeasurementMethod,

    var measureState: MeasureState,
    val actionNode: ActionNode,
    var flowOutput: MeasureFlowOutput? = null,
    var route: Optional<MeasureFlowRoute> = Optional.None(),
    var actionToUpdate: Action?
) {
    /**
     * These are worked out from the constructor values, so `copy()` works them out again from the
     * copied entry and node.
     */
    val program: MeasurementProgram = measurementLogEntry.measurementProgram
    val measurementVariable: MeasurementVariable = actionNode.resultVariable

    companion object {
        /**
         * Only temperature and pH nodes can get a non-manual method. A GoTemp360 input method is
         * checked before the device check, so a node listing both never gets `WithDevice`. Every
         * fallback here is `Manual("")`, with no failure reason.
         */
        private fun computeMeasurementMethod(
            actionNode: ActionNode,
            isLinkedToSensor: Boolean,
            measurementLogEntry: MeasurementLogEntry,
            isConnectedToDevice: Boolean
        ): MeasurementMethod {
            if (actionNode.resultVariable != MeasurementVariable.TEMPERATURE && !actionNode.resultVariable.isPH) {
                return MeasurementMethod.Manual("")
            }
            if (actionNode.actionType?.inputMethods()
                    ?.contains(InputMethod.GoTemp360) == true
            ) {
                // A GoTemp360 node with no linked sensor falls back to manual input rather than
                // trying a device.
                return if (isLinkedToSensor) {
                    MeasurementMethod.SubTemp360
                } else {
                    MeasurementMethod.Manual("")
                }
            }
            val device = actionNode.actionType?.inputMethods()?.contains(InputMethod.Device) == true

            // A pH node needs no `Device` input method listed. For example, a pH node with a
            // connected device gives `WithDevice`, and the same node with no device connected
            // gives `Manual("")`.
            return if ((device ||
                        actionNode.resultVariable.isPH) &&
                isConnectedToDevice
            ) {
                MeasurementMethod.WithDevice
            } else {
                MeasurementMethod.Manual("")
            }
        }

        // finds the right node and returns an action in case of pending update
        fun computeNodeToMeasure(
            measurementLogEntry: MeasurementLogEntry,
            measurementSession: MeasurementSession?
        ): Pair<ActionNode, Action?>? {
            // With no session yet, measuring starts at the program's root node and there is no
            // action to update.
            val existingSession = measurementSession
                ?: // no session so the first node goes
                return Pair(
                    first = measurementLogEntry.measurementProgram.rootActionNode,
                    second = null
                )
            val lastAction = existingSession.lastAction
            // An unmeasured last action is measured again, and it is returned as the second value
            // so it becomes `actionToUpdate`.
            if (lastAction != null && lastAction.notMeasured) {
                // this action hasn't been measured. Try measuring it again
                return Pair(
                    first = lastAction.actionNode!!,
                    second = lastAction
                )
            }
            val nextActionNode = existingSession.getNextActionNode()

            // A null or virtual next node means there is nothing to measure, so `initial` returns
            // null as well.
            if (nextActionNode == null || nextActionNode.isVirtual()) {
                return null
            }
            return Pair(
                first = nextActionNode,
                second = null
            )
        }

        fun initial(
            measurementLogEntry: MeasurementLogEntry,
            measurementSession: MeasurementSession?,
            taskMeta: TaskMeta? = null,
            platen: String? = null,
            chosenItemName: String? = null,
            navigateToCorrectiveActions: Boolean,
            isConnectedToDevice: Boolean
        ): MeasureFlowState? {
            // A container counts as linked when any sensor of the current store has an equipment
            // key equal to the entry's container key.
            val sensors = EquipmentUseCase.loadSensors(EntityManager.currentStore().number)
            val sensorsByKey = sensors.associateBy { it.equipmentId.key }
            val isLinkedToSensor = sensorsByKey.containsKey(measurementLogEntry.containerKey)

            val nodeToMeasure = computeNodeToMeasure(measurementLogEntry, measurementSession)
                ?: return null

            val measurementMethod = computeMeasurementMethod(
                actionNode = nodeToMeasure.first,
                isLinkedToSensor = isLinkedToSensor,
                measurementLogEntry = measurementLogEntry,
                isConnectedToDevice = isConnectedToDevice
            )

            // The checks run in order: platen, then item name, then measuring. A task with unit
            // names and a session with no platen starts at `WaitingForPlaten`, even when the
            // program also needs an item name.
            val initialMeasureProgramState = if (taskMeta != null &&
                taskMeta.unitsNames.isNotEmpty() &&
                measurementSession?.platen == null
            ) {
               MeasureState.WaitingForPlaten(
                   unitsNames = taskMeta.unitsNames
               )
            } else if (measurementLogEntry.measurementProgram.isShouldSpecifyItemName() &&
                measurementSession?.chosenItemName == null
            ) {
                MeasureState.WaitingForChosenItemName
            } else {
                MeasureState.Measuring
            }
            // With no task, postponing is treated as allowed, so only the program setting can
            // trigger the early return below.
            val shouldAutomaticallyNavigateToActionsScreen = taskMeta?.allowPostponingCorrectiveActions ?: true
            // At the root node, the caller's flag is dropped and false is used when the program
            // navigates to the actions screen by itself or the task does not allow postponing. For
            // example, root with `allowPostponingCorrectiveActions = false` gives false. Any
            // non-root node keeps the caller's `navigateToCorrectiveActions`.
            val newNavigateToCorrectiveActions = if (nodeToMeasure.first == measurementLogEntry.measurementProgram.rootActionNode &&
                (
                    measurementLogEntry.measurementProgram.isAutomaticallyNavigateToActionsScreen() ||
                    !shouldAutomaticallyNavigateToActionsScreen)
            ) {
                // ignore flow flag for the first element
                return@initial MeasureFlowState(
                    measurementLogEntry = measurementLogEntry,
                    measurementSession = measurementSession,
                    measurementMethod = measurementMethod,
                    sensors = sensors,
                    measureState = initialMeasureProgramState,
                    actionNode = nodeToMeasure.first,
                    navigateToCorrectiveActions = false,
                    taskMeta = taskMeta,
                    platenName = platen,
                    chosenItemName = chosenItemName,
                    actionToUpdate = nodeToMeasure.second
                )
            } else {
                navigateToCorrectiveActions
            }
            return MeasureFlowState(
                measurementLogEntry = measurementLogEntry,
                measurementSession = measurementSession,
                taskMeta = taskMeta,
                platenName = platen,
                chosenItemName = chosenItemName,
                measurementMethod = measurementMethod,
                sensors = sensors,
                measureState = initialMeasureProgramState,
                actionNode = nodeToMeasure.first,
                navigateToCorrectiveActions = newNavigateToCorrectiveActions,
                actionToUpdate = nodeToMeasure.second
            )
        }
    }

    /**
     * These are the phases of one measurement. `initial` only produces the first three, and
     * `Saving` and `ShowingCorrectiveActionsAlert` carry the value or action that led to them.
     */
    sealed class MeasureState {
        data class WaitingForPlaten(val unitsNames: List<String>) : MeasureState()
        object WaitingForChosenItemName : MeasureState()
        object Measuring : MeasureState()
        /**
         * `method` uses `Constants.MeasurementMethod`, which is a different type from the nested
         * `MeasurementMethod` below.
         */
        data class Saving(
            val actionValue: ActionValue,
            val method: Constants.MeasurementMethod
        ) : MeasureState()

        data class ShowingCorrectiveActionsAlert(val action: Action) : MeasureState()
    }

    /**
     * This is the input method chosen for the current node by `computeMeasurementMethod`.
     */
    sealed class MeasurementMethod {
        object WithDevice : MeasurementMethod()
        data class Manual(
            // if reason is empty, then manual input
            // is preferred and is not a failure
            val failureReason: String
        ) : MeasurementMethod()
        object SubTemp360 : MeasurementMethod()
    }
}
