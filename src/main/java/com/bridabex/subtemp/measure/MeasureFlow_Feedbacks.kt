/*
 * Turns a MeasureFlowState into side effects for the measurement flow and feeds their results back
 * as MeasureEvent values. Each extension property on MeasureFlowState is a query that yields
 * Optional.Some only when the current state calls for one effect: a manual-entry dialog, an
 * item-name or platen prompt, a save, a 360 import, an out-of-range alert or a BLE pop-up flow.
 * Each feedback function pairs one query with RxFeedback's react, so the effect runs while its
 * query holds a value, and its Observable result is mapped back into a MeasureEvent. The
 * loadSenseInTemplog setting is read each time a query is evaluated, and it decides whether a
 * SubTemp360 measurement goes to the 360 import or to manual entry.
 */
package com.bridabex.subtemp.measure

import android.app.Activity
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.fragment.templogcreen.ActionValueAlertFactory
import com.bridabex.subtemp.fragment.templogcreen.AlertValue
import com.bridabex.subtemp.measure.ble.BlePopUpMeasureFlow
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.InputMethod
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.extentions.requiresNextAction
import com.bridabex.subtemp.rxfeedback.Alert
import com.bridabex.subtemp.rxfeedback.AlertAction
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.settings.notifications.util.localizedAlertMessage
import com.bridabex.subtemp.settings.notifications.util.localizedAlertTitle
import com.bridabex.subtemp.usecases.ActionUseCase
import com.bridabex.subtemp.usecases.Import360ReadingsUseCase
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.subtemp.utilities.loadSenseInTemplog
import com.bridabex.subtemp.utilities.roundWithDecimalPlaces
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.temperature.models.TemperatureScale
import io.reactivex.Observable
import java.util.Date
import org.notests.rxfeedback.Optional
import org.notests.rxfeedback.react

/**
 * Both variants share the alert id and the Now and Later actions; only the title and message
 * wording change with whether the program's main variable is temperature. Dismissing the alert
 * sends TakeActionLater, so closing it without a choice still produces an event and counts the
 * same as choosing later.
 */
fun takeCorrectiveActionsAlert(mainIsTemp: Boolean): Alert<MeasureEvent> = if (mainIsTemp) {
    Alert(
            id = "outOfRange",
            title = getString(R.string.measurement_not_in_range),
            message = getString(R.string.the_measurement_is_out_of_range_would_you_like_to_take_corrective_action),
            positiveAction = AlertAction(
                    title = getString(R.string.now),
                    event = MeasureEvent.TakeActionNow),
            negativeAction = AlertAction(
                    title = getString(R.string.later),
                    event = MeasureEvent.TakeActionLater),
            dismissEvent = MeasureEvent.TakeActionLater
    )
} else {
    Alert(
            id = "outOfRange",
            title = getString(R.string.corrective_action_needed),
            message = getString(R.string.would_you_like_to_take_a_corrective_action),
            positiveAction = AlertAction(
                    title = getString(R.string.now),
                    event = MeasureEvent.TakeActionNow),
            negativeAction = AlertAction(
                    title = getString(R.string.later),
                    event = MeasureEvent.TakeActionLater),
            dismissEvent = MeasureEvent.TakeActionLater
    )
}

/**
 * Yields Some only while measuring with the SubTemp360 method and load sensing on. The
 * manual-entry query takes SubTemp360 only when load sensing is off, so for a given setting at
 * most one of the two queries fires for that measurement.
 */
internal val MeasureFlowState.loadSave360Data: Optional<LoadSave360Data>
    get() {
        val measurementMethod = this.measurementMethod
        // The setting is read from storage on every evaluation, so changing it mid-flow changes
        // which query matches at the next state change.
        val loadSenseInTemplog = UserDefaults().loadSenseInTemplog
        return if (measureState is MeasureFlowState.MeasureState.Measuring
                && measurementMethod is MeasureFlowState.MeasurementMethod.SubTemp360 && loadSenseInTemplog)
            Optional.Some(LoadSave360Data(measurementLogEntry, measurementSession))
        else
            Optional.None()
    }

/**
 * Builds the prompt for a hand-entered value from the failure reason, the action type's alert text
 * and a unit suffix, and yields Some only while measuring with the Manual method or with
 * SubTemp360 when load sensing is off.
 */
internal val MeasureFlowState.measureManuallyQuery: Optional<MeasureManuallyQuery>
    get() {
        val measurementMethod = this.measurementMethod
        val measureState = this.measureState
        // SubTemp360 readings are entered by hand when load sensing is turned off
        val isSubTemp360WithoutLoadSense = measurementMethod is MeasureFlowState.MeasurementMethod.SubTemp360
                && !UserDefaults().loadSenseInTemplog
        if (measureState == MeasureFlowState.MeasureState.Measuring
                && (measurementMethod is MeasureFlowState.MeasurementMethod.Manual || isSubTemp360WithoutLoadSense)) {
            val alertTitle = actionNode.actionType?.localizedAlertTitle ?: ""
            // A failure reason is only prefixed for the Manual method and gets a trailing space,
            // so a reason "Probe lost." followed by alert text "Check the unit" reads "Probe lost.
            // Check the unit".
            val failureReason = if (measurementMethod is MeasureFlowState.MeasurementMethod.Manual
                    && measurementMethod.failureReason.isNotEmpty())
                measurementMethod.failureReason + " "
            else
                ""
            var message = failureReason + (actionNode.actionType?.localizedAlertMessage ?: "")
            // The when is used as a value through the trailing exhaustive, so Kotlin requires
            // every MeasurementVariable case to be listed here.
            when (measurementVariable) {
                MeasurementVariable.TEMPERATURE -> {
                    // The default prompt is used only when neither a failure reason nor alert text
                    // produced anything, but the unit suffix after it is always appended.
                    if (message.isEmpty()) {
                        message += getString(R.string.please_enter_the_temperature)
                    }
                    // The unit comes from the default temperature scale, formatted into the in_uom
                    // string, with a single space before it.
                    message = message + " " + getString(R.string.in_uom).format(TemperatureScale.scaleDefault().stringWithDegree)
                }
                MeasurementVariable.SANITIZER -> {
                    if (message.isEmpty()) {
                        message += getString(R.string.please_enter_the_sanitizer_strength)
                    }
                    message = message + " " + getString(R.string.in_ppm)
                }
                // These variables get no default prompt and no unit, so their message stays as
                // composed above and may be empty.
                MeasurementVariable.EXPIRATION_DATE,
                MeasurementVariable.BINARY,
                MeasurementVariable.NONE,
                MeasurementVariable.DURATION,
                MeasurementVariable.TEXT_INPUT -> {
                }
                is MeasurementVariable.NUMBER -> {
                    // The NUMBER unit is appended only when it is non-empty; with an empty unit
                    // nothing is added, not even a space.
                    if (message.isEmpty()) {
                        message += getString(R.string.please_enter_the_number)
                    }
                    message += (measurementVariable as MeasurementVariable.NUMBER).unit
                            .takeIf { it.isNotEmpty() }
                            ?.let { " " + getString(R.string.in_uom).format(it) } ?: ""
                }
            }.exhaustive
            // The query carries the action node and variable so the feedback can choose the
            // matching dialog without reading the state again.
            return Optional.Some(MeasureManuallyQuery(actionNode, measurementVariable, alertTitle, message))
        }
        return Optional.None()
    }

/**
 * Yields Some only in the Saving state, bundling the value and input method held by that state
 * with the entry, session, platen, item name and any action being updated.
 */
internal val MeasureFlowState.saveMeasurementQuery: Optional<SaveMeasurementQuery>
    get() {
        val measureState = this.measureState
        if (measureState is MeasureFlowState.MeasureState.Saving) {
            return Optional.Some(SaveMeasurementQuery(measurementLogEntry, measurementSession, platenName,
                    chosenItemName, actionToUpdate, measureState.actionValue, measureState.method, actionNode))
        }
        return Optional.None()
    }

/**
 * The payload is always true; only the change between None and Some matters to the dialog
 * feedback.
 */
internal val MeasureFlowState.showItemNameDialog: Optional<Boolean>
    get() = if (measureState == MeasureFlowState.MeasureState.WaitingForChosenItemName)
        Optional.Some(true)
    else
        Optional.None()

/**
 * Fires only for a corrective-actions alert state whose action needs a follow-up action, when the
 * method is not WithDevice and navigating to corrective actions is enabled; otherwise it yields
 * None.
 */
internal val MeasureFlowState.showOutOfRangeAlert: Optional<Alert<MeasureEvent>>
    get() {
        val measureState = this.measureState
        return if (measureState is MeasureFlowState.MeasureState.ShowingCorrectiveActionsAlert
                && measurementMethod !is MeasureFlowState.MeasurementMethod.WithDevice
                && measureState.action.requiresNextAction() && navigateToCorrectiveActions)
            Optional.Some(takeCorrectiveActionsAlert(program.mainMeasurementVariable == MeasurementVariable.TEMPERATURE))
        else
            Optional.None()
    }

/**
 * Carries the unit names held by WaitingForPlaten so the dialog can offer them as choices.
 */
internal val MeasureFlowState.showPlatenDialog: Optional<List<String>>
    get() {
        val measureState = this.measureState
        return if (measureState is MeasureFlowState.MeasureState.WaitingForPlaten)
            Optional.Some(measureState.unitsNames)
        else
            Optional.None()
    }

/**
 * Yields the pop-up input for a WithDevice measurement whose result variable is pH, in both the
 * Measuring and Saving states, and None in every other state.
 */
internal val MeasureFlowState.startBlePHPopUpMeasureFlow: Optional<BlePopUpFlowInput>
    get() {
        val input = BlePopUpFlowInput(measurementLogEntry, measurementSession, taskMeta, platenName,
                chosenItemName, navigateToCorrectiveActions, actionNode, actionToUpdate)
        val measureState = this.measureState
        actionNode.resultVariable
        // A WithDevice action whose result variable is neither pH nor temperature matches neither
        // this query nor the temperature one, so no BLE pop-up is started for it.
        return if (measurementMethod is MeasureFlowState.MeasurementMethod.WithDevice && actionNode.resultVariable.isPH) {
            when (measureState) {
                is MeasureFlowState.MeasureState.WaitingForPlaten -> Optional.None()
                MeasureFlowState.MeasureState.WaitingForChosenItemName -> Optional.None()
                MeasureFlowState.MeasureState.Measuring -> Optional.Some(input)
                is MeasureFlowState.MeasureState.Saving -> Optional.Some(input)
                is MeasureFlowState.MeasureState.ShowingCorrectiveActionsAlert -> Optional.None()
            }
        } else {
            Optional.None()
        }
    }

/**
 * Same state mapping as the pH query, but selected by a temperature result variable; both queries
 * build the same input from the state.
 */
internal val MeasureFlowState.startBleTempPopUpMeasureFlow: Optional<BlePopUpFlowInput>
    get() {
        val input = BlePopUpFlowInput(measurementLogEntry, measurementSession, taskMeta, platenName,
                chosenItemName, navigateToCorrectiveActions, actionNode, actionToUpdate)
        val measureState = this.measureState
        return if (measurementMethod is MeasureFlowState.MeasurementMethod.WithDevice
                && actionNode.resultVariable == MeasurementVariable.TEMPERATURE) {
            when (measureState) {
                is MeasureFlowState.MeasureState.WaitingForPlaten -> Optional.None()
                MeasureFlowState.MeasureState.WaitingForChosenItemName -> Optional.None()
                MeasureFlowState.MeasureState.Measuring -> Optional.Some(input)
                is MeasureFlowState.MeasureState.Saving -> Optional.Some(input)
                is MeasureFlowState.MeasureState.ShowingCorrectiveActionsAlert -> Optional.None()
            }
        } else {
            Optional.None()
        }
    }

/**
 * Shows the dialog that matches the variable and maps each answer to an event: an entered value
 * becomes EnteredManuallyActionValue, Cancel or an empty Optional becomes CancelMeasurement, and
 * ConnectToBle becomes GoToBle. Every dialog message ends with the item and task lines from
 * addTaskInfoToMessage.
 */
internal fun measureManuallyFeedback(activity: FragmentActivity, mle: MeasurementLogEntry?, taskMeta: TaskMeta?) = react({ state: MeasureFlowState -> state.measureManuallyQuery }) { info ->
    val variable = info.variable
    val title = info.alertTitle
    val message = info.alertMessage
    val actionNode = info.actionNode
    // Elvis binds tighter than ||, so this is (lists Device input, or false) OR pH result. The
    // flag only decides whether the temperature, ppm and number dialogs offer connecting to BLE.
    val isDevice = actionNode.actionType?.inputMethods()?.contains(InputMethod.Device)
            ?: false || actionNode.resultVariable.isPH
    when (variable) {
        MeasurementVariable.TEMPERATURE -> ActionValueAlertFactory.enterTemperatureAlert(activity, title = title,
                message = message + addTaskInfoToMessage(mle, taskMeta), showConnectToBle = isDevice)
                .map { alertValue ->
                    when (alertValue) {
                        is AlertValue.Input -> MeasureEvent.EnteredManuallyActionValue(ActionValue.TEMPERATURE(alertValue.value))
                        AlertValue.Cancel -> MeasureEvent.CancelMeasurement
                        AlertValue.ConnectToBle -> MeasureEvent.GoToBle
                    }
                }
        MeasurementVariable.SANITIZER -> ActionValueAlertFactory.enterPpmAlert(activity, title = title,
                message = message + addTaskInfoToMessage(mle, taskMeta), showConnectToBle = isDevice)
                .map { alertValue ->
                    when (alertValue) {
                        is AlertValue.Input -> MeasureEvent.EnteredManuallyActionValue(ActionValue.SANITIZER(alertValue.value))
                        AlertValue.Cancel -> MeasureEvent.CancelMeasurement
                        AlertValue.ConnectToBle -> MeasureEvent.GoToBle
                    }
                }
        // The expiration, binary and duration dialogs offer no BLE option and return an Optional,
        // where None means the user cancelled.
        MeasurementVariable.EXPIRATION_DATE -> ActionValueAlertFactory.enterExpirationDate(activity, title = title,
                message = message + addTaskInfoToMessage(mle, taskMeta))
                .map { optionalVariable ->
                    when (optionalVariable) {
                        is Optional.Some -> MeasureEvent.EnteredManuallyActionValue(ActionValue.EXPIRATION(optionalVariable.data))
                        is Optional.None -> MeasureEvent.CancelMeasurement
                    }
                }
        MeasurementVariable.BINARY -> ActionValueAlertFactory.enterBinaryValue(activity, title = title,
                message = message + addTaskInfoToMessage(mle, taskMeta = taskMeta))
                .map { optionalVariable ->
                    when (optionalVariable) {
                        is Optional.Some -> MeasureEvent.EnteredManuallyActionValue(ActionValue.BINARY(optionalVariable.data))
                        is Optional.None -> MeasureEvent.CancelMeasurement
                    }
                }
        is MeasurementVariable.NUMBER -> ActionValueAlertFactory.enterNumberValueAlert(activity, title = title,
                message = message + addTaskInfoToMessage(mle, taskMeta), showConnectToBle = isDevice)
                .map { alertValue ->
                    when (alertValue) {
                        is AlertValue.Input -> MeasureEvent.EnteredManuallyActionValue(ActionValue.NUMBER(alertValue.value.roundWithDecimalPlaces(variable.decimalPlaces), variable))
                        AlertValue.Cancel -> MeasureEvent.CancelMeasurement
                        AlertValue.ConnectToBle -> MeasureEvent.GoToBle
                    }
                }
        MeasurementVariable.NONE -> TODO()
        MeasurementVariable.DURATION -> ActionValueAlertFactory.enterDuration(activity, title = title,
                message = message + addTaskInfoToMessage(mle, taskMeta = taskMeta))
                .map { optionalVariable ->
                    when (optionalVariable) {
                        is Optional.Some -> MeasureEvent.EnteredManuallyActionValue(ActionValue.DURATION(optionalVariable.data))
                        is Optional.None -> MeasureEvent.CancelMeasurement
                    }
                }
        // Text input uses the composed message as the field label and caps entry at
        // TEXT_INPUT_CHARACTER_LIMIT characters.
        MeasurementVariable.TEXT_INPUT -> ActionValueAlertFactory.enterStringValue(activity, title = title,
                label = message + addTaskInfoToMessage(mle, taskMeta = taskMeta),
                maxLength = TEXT_INPUT_CHARACTER_LIMIT)
                .map { optionalVariable ->
                    when (optionalVariable) {
                        is Optional.Some -> if (optionalVariable.data.isEmpty()) MeasureEvent.CancelMeasurement else MeasureEvent.EnteredManuallyActionValue(ActionValue.TEXT_INPUT(optionalVariable.data))
                        is Optional.None -> MeasureEvent.CancelMeasurement
                    }
                }
    }
}

/**
 * Appends one line for a non-empty item name and one for a non-empty task name, each starting with
 * a newline. Bullets appear only when both lines are shown: both give "\n• item\n• task", one
 * gives "\nitem" and neither gives "".
 */
private fun addTaskInfoToMessage(mle: MeasurementLogEntry?, taskMeta: TaskMeta?): String {
    val numberOfPointsToShow = numberOfTaskInfoPointsToShow(mle, taskMeta)
    val bulletPoint = if (numberOfPointsToShow > 1) "\u2022 " else ""
    return "" + (if (mle != null && mle.fullName.isNotEmpty())
        ("\n" + bulletPoint + getString(R.string.item_name, mle.fullName))
    else
        "") + (if (taskMeta != null && taskMeta.name.isNotEmpty())
        ("\n" + bulletPoint + getString(R.string.task_name, taskMeta.localizedName))
    else
        "")
}

/**
 * Counts how many of the item name and task name are non-empty, giving 0, 1 or 2, and treats a
 * null entry or task as empty.
 */
private fun numberOfTaskInfoPointsToShow(mle: MeasurementLogEntry?, taskMeta: TaskMeta?) =
        listOf(mle?.fullName ?: "", taskMeta?.name ?: "")
                .filter { it.isNotEmpty() }
                .size

/**
 * Asks for a required item name with only the task info as the label; an empty Optional maps to
 * CanceledEnterItemName, and a value maps to EnteredItemName.
 */
internal fun showEnterItemNameDialog(activity: Activity, mle: MeasurementLogEntry?, taskMeta: TaskMeta?) = react({ state: MeasureFlowState -> state.showItemNameDialog }) {
    ActionValueAlertFactory.enterRequiredStringValue(activity, title = getString(R.string.enter_name_of_measured_item),
            label = addTaskInfoToMessage(mle, taskMeta = taskMeta))
            .map {
                when (it) {
                    is Optional.None -> MeasureEvent.CanceledEnterItemName
                    is Optional.Some -> MeasureEvent.EnteredItemName(it.data)
                }.exhaustive
            }
}

/**
 * Offers the platen names from the state as the choices, each shown as its own text; choosing one
 * sends EnteredPlaten, and cancelling sends CanceledEnterPlaten.
 */
internal fun showEnterPlatenDialog(activity: Activity, mle: MeasurementLogEntry?, taskMeta: TaskMeta?) = react({ state: MeasureFlowState -> state.showPlatenDialog }) { platens: List<String> ->
    ActionValueAlertFactory.chooseItem(activity, firstLine = getString(R.string.choose_platen),
            secondLine = addTaskInfoToMessage(mle, taskMeta), items = platens,
            toString = { platenName: String -> platenName })
            .map {
                when (it) {
                    is Optional.None -> MeasureEvent.CanceledEnterPlaten
                    is Optional.Some -> MeasureEvent.EnteredPlaten(it.data)
                }.exhaustive
            }
}

/**
 * Runs the 360 readings import for the entry and session and wraps whatever result it emits in
 * Loaded360Data; the explicit type argument makes the stream one of MeasureEvent.
 */
internal fun loadSave360DateFeedback() = react({ state: MeasureFlowState -> state.loadSave360Data }) { loadSave360Data: LoadSave360Data ->
    Import360ReadingsUseCase.import360Readings(loadSave360Data.measurementLogEntry, loadSave360Data.measurementSession).map<MeasureEvent> { import360Result -> MeasureEvent.Loaded360Data(import360Result) }
}

fun saveMeasurementFeedback() = react({ state: MeasureFlowState -> state.saveMeasurementQuery }) { saveOp: SaveMeasurementQuery ->

    val metadata = Action.Metadata(Date(),
        Constants.MeasurementAutoRecognized.DISABLED, saveOp.method,
        UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).latestUsername, "", null)

    // Updating an existing action calls updateAction when the effect starts and then emits
    // MeasurementSaved with that same action. This path needs the query's session to be set,
    // because a null session throws.
    if (saveOp.actionToUpdate != null) {
        ActionUseCase().updateAction(saveOp.actionToUpdate, saveOp.actionValue, metadata)
        Observable.just<MeasureEvent>(MeasureEvent.MeasurementSaved(saveOp.actionToUpdate, saveOp.measurementSession!!))
    } else {
        // Without a session, a new session is requested; with one, the new action is attempted on
        // that session.
        val takeActionParameter = if (saveOp.measurementSession == null) ActionUseCase.TakeActionParameter.CreateNewSession else ActionUseCase.TakeActionParameter.AttemptOnSession(saveOp.measurementSession)
        ActionUseCase().takeActionForMle(saveOp.measurementLogEntry, saveOp.actionValue, metadata, saveOp.platen, saveOp.chosenItemName, takeActionParameter = takeActionParameter).let { resultOfNewAction ->
            when (resultOfNewAction) {
                is Result.Success -> {
                    // A Success here is expected to carry an Action that has a session. A
                    // different payload or a null session throws. A Failure cancels the measurement,
                    // so the flow ends with Failure instead of staying in Saving.
                    val action = resultOfNewAction.obj as Action
                    Observable.just<MeasureEvent>(MeasureEvent.MeasurementSaved(action, action.measurementSession!!))
                }
                is Result.Failure -> Observable.just<MeasureEvent>(MeasureEvent.CancelMeasurement)
            }
        }
    }
}

/**
 * turnOffLaserWhenDone is passed on as saveOnDisconnect, and the pop-up's output comes back as
 * BlePopUpMeasurementCompleted for the state to handle.
 */
internal fun blePHPopUpMeasureFlowFeedback(activity: FragmentActivity, turnOffLaserWhenDone: Boolean, placeLiveLayout: (LiveMeasureView) -> Unit, removeLiveLayout: (RelativeLayout) -> Unit) =
        react({ state: MeasureFlowState -> state.startBlePHPopUpMeasureFlow }) { flowInput ->
            BlePopUpMeasureFlow.createBlePHMeasureFlow(activity, mle = flowInput.measurementLogEntry, ts = flowInput.measurementSession,
                    taskMeta = flowInput.taskMeta, saveOnDisconnect = turnOffLaserWhenDone,
                    navigateToCorrectiveAction = flowInput.navigateToCorrectiveActions,
                    actionNode = flowInput.actionNode, actionToUpdate = flowInput.actionToUpdate,
                    placeLiveLayout = placeLiveLayout, removeLiveLayout = removeLiveLayout
            ).map<MeasureEvent> { blePopUpOutput -> MeasureEvent.BlePopUpMeasurementCompleted(blePopUpOutput) }
        }

/**
 * Same as the pH feedback, but starts the temperature pop-up and also forwards whether the
 * measurement was triggered automatically.
 */
internal fun bleTempPopUpMeasureFlowFeedback(activity: FragmentActivity, turnOffLaserWhenDone: Boolean, wasAutomaticallyTriggered: Boolean, placeLiveLayout: (LiveMeasureView) -> Unit, removeLiveLayout: (RelativeLayout) -> Unit) =
        react({ state: MeasureFlowState -> state.startBleTempPopUpMeasureFlow }) { flowInput ->
            BlePopUpMeasureFlow.createBleTempMeasureFlow(activity, mle = flowInput.measurementLogEntry, ts = flowInput.measurementSession,
                    taskMeta = flowInput.taskMeta, saveOnDisconnect = turnOffLaserWhenDone,
                    navigateToCorrectiveAction = flowInput.navigateToCorrectiveActions,
                    actionNode = flowInput.actionNode, actionToUpdate = flowInput.actionToUpdate,
                    wasAutomaticallyTriggered = wasAutomaticallyTriggered, placeLiveLayout = placeLiveLayout, removeLiveLayout = removeLiveLayout
            ).map<MeasureEvent> { blePopUpOutput -> MeasureEvent.BlePopUpMeasurementCompleted(blePopUpOutput) }
        }

/**
 * Maximum number of characters accepted by the text-input dialog.
 */
private const val TEXT_INPUT_CHARACTER_LIMIT = 60
