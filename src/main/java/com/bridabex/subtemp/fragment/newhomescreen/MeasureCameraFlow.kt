/*
 * Runs the state machine behind the camera measuring screen. State holds the screen mode, the
 * loaded day and measurement logs, a pending route, BLE status and a nested MeasureRecognizeState,
 * and Event lists every input the screen can send. reduce joins two reducers with the rxfeedback
 * plus operator: reduceForGeneralEvents handles navigation, BLE, calibration and log loading on
 * copies of State, and reduceMeasurementState drives the measurement itself. Inside it,
 * doMeasurementStateReducer moves the recognize state from Idle to InProgress, where temperature
 * and product are settled independently, and switchToSavingWhenDataIsReadyReducer turns InProgress
 * into Saving once both are settled. A successful MeasurementSaved then gives Completed, and the
 * first arrival there sets singleMeasurementFlowOutput or a corrective-action route, depending on
 * the mode.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.subtemp.correctiveActions.CorrectiveActionsFragment
import com.bridabex.subtemp.fragment.createmeasurementlog.Output
import com.bridabex.subtemp.main.appFlows.userSession.UserSessionRequiredType
import com.bridabex.subtemp.measure.MeasureFlowState
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.Category
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.extentions.allowPostponingCorrectiveActions
import com.bridabex.subtemp.realm.pojos.extentions.requiresNextAction
import com.bridabex.subtemp.recognition.RecognitionResult
import com.bridabex.subtemp.rxfeedback.Reducer
import com.bridabex.subtemp.rxfeedback.plus
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.usecases.ActionUseCase
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureScale
import java.io.File
import java.util.Date

/**
 * Logs the offending state and event pair and falls back to Idle, so the caller gets a usable
 * state instead of an exception.
 */
fun errorStateWithLog(state: MeasureCameraFlow.MeasureRecognizeState, event: MeasureCameraFlow.Event): MeasureCameraFlow.MeasureRecognizeState {
    ZYLog.log("Unexpected Transition from (State, Event): $state, $event")
    return MeasureCameraFlow.MeasureRecognizeState.Idle
}

object MeasureCameraFlow {


    /**
     * Most fields are var, and several reducer branches mutate a copy() inside apply. copy() is
     * shallow, so a field changed on the copy does not touch the original State. Objects held in
     * the fields are still shared between the two.
     */
    data class State(
        var mode: Mode = Mode.Home,
        var store: Store,
        var loadMeasurementLogState: LoadMeasurementLogState = LoadMeasurementLogState.Idle,
        var route: Route? = null,
        val isItemListMode: Boolean,
        var isCalibrating: Boolean = false,
        var measurementState: MeasureRecognizeState = MeasureRecognizeState.Idle,
        var isBleTempConnected: Boolean = false,
        var isBleDeviceConnected: Boolean = false,
        var deviceValues: DeviceValues? = null,
        var singleMeasurementFlowOutput: SingleMeasurementFlowOutput? = null
    ) {
        /**
         * Measurement log entries come first, then the day log's daily entries. Each source falls
         * back to an empty list, so the result is empty, never null, when nothing is loaded. This
         * list is what product selection filters and shows.
         */
        val allMles: List<MeasurementLogEntry>
            get() {
                val measurementLogEntries = measurementLog?.measurementLogEntries ?: emptyList()
                val dailyMeasurementLogEntries = dayLog?.dailyMeasurementLogEntries ?: emptyList()
                return measurementLogEntries + dailyMeasurementLogEntries
            }

        /**
         * In MultipleMeasurements mode the log comes from the mode itself. In any other mode it
         * comes only from a Loaded load state and is otherwise null. measurementLog below follows
         * the same rule.
         */
        val dayLog: DayLog?
            get() = when (val mode = mode) {
                is Mode.MultipleMeasurements -> mode.dayLog
                else -> (loadMeasurementLogState as? LoadMeasurementLogState.Loaded)?.dayLog
            }

        val measurementLog: MeasurementLog?
            get() = when (val mode = mode) {
                is Mode.MultipleMeasurements -> mode.measurementLog
                else -> (loadMeasurementLogState as? LoadMeasurementLogState.Loaded)?.measurementLog
            }

        /**
         * This property is not a constructor parameter, so copy() and equals ignore it. Every read
         * fetches the current default scale, and every write stores the scale's serialName in user
         * defaults instead of in this object.
         */
        var tempScale: TemperatureScale
            get() = TemperatureScale.scaleDefault()
            set(value) {
                UserDefaultsHelper.getInstance(SubWayApplication.getAppContext())
                    .setTemperatureScale(value.serialName)
            }

    }

    /**
     * The result of a single-measurement run. navigateToCAScreen says whether the
     * corrective-action screen should open straight away (true) or only be offered (false).
     */
    data class SingleMeasurementFlowOutput(
        val action: Action,
        val navigateToCAScreen: Boolean
    )

    /**
     * A one-shot navigation request. The reducer sets it, and ResetRoute or a finished
     * corrective-action flow clears it back to null.
     */
    sealed class Route {

        data class CorrectiveAction(
            val action: Action
        ) : Route()

        object ScanBLE : Route()

        data class UpdateTempLog(
            val dayLog: DayLog,
            val measurementLog: MeasurementLog?
        ) : Route()

        object ReviewTempLog : Route()
    }


    /**
     * Tracks why a log is being created. The pending value (StartingTempLog or UpdatingTempLog)
     * decides where CompletedCreatingMeasurementLog routes before the state is replaced by Loaded.
     */
    sealed class LoadMeasurementLogState {

        object Idle : LoadMeasurementLogState()

        object StartingTempLog : LoadMeasurementLogState()

        object UpdatingTempLog : LoadMeasurementLogState()

        object TakingMeasurementFromHomeScreen : LoadMeasurementLogState()

        data class Loaded(
            val dayLog: DayLog,
            val measurementLog: MeasurementLog?
        ) : LoadMeasurementLogState()
    }


    sealed class Mode {
        object Home : Mode()

        class SingleMeasurement(
            val measurementLogEntry: MeasurementLogEntry
        ) : Mode() {
            /**
             * Computed once, when the mode is built, from the entry's last measurement session. It
             * is true when the node still to be measured is the program's root action node.
             */
            val askUserToNavigateToCorrectiveActionScreenIfNeeded: Boolean = run {
                val nodeToMeasure = MeasureFlowState.computeNodeToMeasure(
                    measurementLogEntry,
                    measurementLogEntry.lastMeasurementSession
                )
                val nodeToMeasureIsAtRootLevel = nodeToMeasure?.first == measurementLogEntry.measurementProgram.rootActionNode
                nodeToMeasureIsAtRootLevel
            }
        }

        class MultipleMeasurements(
            val dayLog: DayLog,
            val measurementLog: MeasurementLog?
        ) : Mode()

        companion object
    }

    sealed class Event : UserSessionRequiredType {
        /**
         * Only BullseyeClicked needs a user session. Every other event reports false.
         */
        override val userSessionRequired: Boolean
            get() = this is BullseyeClicked

        data class CompletedCreatingMeasurementLog(
            val result: Output
        ) : Event()

        data class EnteredTemperature(
            val temperature: Temperature
        ) : Event()

        data class GotRecognitionResult(
            val recognitionResult: RecognitionResult
        ) : Event()

        data class PickedMeasurementLogEntry(
            val measurementLogEntry: MeasurementLogEntry
        ) : Event()

        data class PickedCategory(
            val categories: List<Category>
        ) : Event()

        object ShowAllItems : Event()

        object CanceledMeasurement : Event()

        object CanceledProductSelection : Event()

        data class MeasurementSaved(
            val result: com.bridabex.subtemp.services.base.Result<Action, ActionUseCase.TakeActionError>
        ) : Event()

        object TakeActionNow : Event()

        object TakeActionLater : Event()

        data class TempScaleChanged(
            val tempScale: TemperatureScale
        ) : Event()

        data class NotSafeButtonClicked(
            val action: Action
        ) : Event()

        data class CorrectiveActionFlowCompleted(
            val result: CorrectiveActionsFragment.Result
        ) : Event()

        object TappedProductName : Event()

        data class BleTempConnected(
            val connected: Boolean
        ) : Event()

        data class BleDeviceConnected(
            val connected: Boolean
        ) : Event()

        data class ReadDeviceValue(
            val deviceValues: DeviceValues
        ) : Event()

        object Calibrate : Event()

        object DoneCalibrating : Event()

        object BullseyeClicked : Event()

        data class ImageCaptured(
            val imageFile: File
        ) : Event()

        object CameraPermissionError : Event()

        data class CameraPreviewException(
            val exception: Exception
        ) : Event()

        object StartNewTempLogClicked : Event()

        object UpdateTempLogClicked : Event()

        object ReviewTempLogClicked : Event()

        object ScanBLE : Event()

        object ViewDayLogClicked : Event()

        object ResetRoute : Event()

        data class PressedBack(val mode: Mode) : Event()
    }


    /**
     * For a captured image, localUrl is the file's absolute path and remoteUrl starts as null. A
     * product picked by hand gets an empty localUrl.
     */
    data class PictureUrl(
        val localUrl: String,
        val remoteUrl: String?
    )

    /**
     * Idle, then InProgress, then Saving, then Completed is the main path. ChangingProduct
     * branches off Completed and either returns to it or starts a new InProgress.
     */
    sealed class MeasureRecognizeState {
        object Idle : MeasureRecognizeState()

        data class InProgress(
            val tempMeasurementState: TempMeasurementState,
            val productDetectionState: ProductDetectionState
        ) : MeasureRecognizeState()

        /**
         * previousAction is null for a new measurement. That is the only value
         * switchToSavingWhenDataIsReadyReducer sets.
         */
        data class Saving(
            val mle: MeasurementLogEntry,
            val temp: Temperature,
            val actionMetadata: Action.Metadata,
            val previousAction: Action?
        ) : MeasureRecognizeState()


        /**
         * showCAAlert is true only in SingleMeasurement mode, when the saved action needs a next
         * action and the entry allows corrective actions to be postponed.
         */
        data class Completed(
            val mle: MeasurementLogEntry,
            val session: MeasurementSession,
            val temp: Temperature,
            val action: Action,
            val showCAAlert: Boolean
        ) : MeasureRecognizeState() {
            /**
             * Copied from the action when this state is built, so it reflects the action's value
             * at that moment.
             */
            val isInRange: Boolean = action.isInRange
        }

        data class ChangingProduct(
            val previousCompletedState: Completed
        ) : MeasureRecognizeState()

    }

    /**
     * Tracks the product side of InProgress. It goes from TakingPicture to Recognizing on a
     * captured image. After recognition it moves to SelectingCategory, then SelectingItems, or
     * straight to DeterminedMle. Only DeterminedMle lets the measurement be saved.
     */
    sealed class ProductDetectionState {
        object TakingPicture : ProductDetectionState()

        data class Recognizing(
            val imageFile: File,
            val pictureUrl: PictureUrl
        ) : ProductDetectionState()

        data class SelectingCategory(
            val message: String,
            val recognitionStatus: Constants.MeasurementAutoRecognized,
            val pictureUrl: PictureUrl
        ) : ProductDetectionState()

        data class SelectingItems(
            val mles: List<MeasurementLogEntry>,
            val recognitionStatus: Constants.MeasurementAutoRecognized,
            val pictureUrl: PictureUrl
        ) : ProductDetectionState()

        data class DeterminedMle(
            val mle: MeasurementLogEntry,
            val recognitionStatus: Constants.MeasurementAutoRecognized,
            val pictureUrl: PictureUrl
        ) : ProductDetectionState()
    }


    /**
     * Tracks the temperature side of InProgress. Measuring accumulates probe readings,
     * EnteringManually waits for typed input, and Measured is final for this InProgress.
     */
    sealed class TempMeasurementState {
        object EnteringManually : TempMeasurementState()

        data class Measuring(
            val readings: List<DeviceValues>
        ) : TempMeasurementState()

        data class Measured(
            val value: Temperature,
            val method: Constants.MeasurementMethod
        ) : TempMeasurementState()
    }

    /**
     * A probe result needs at least this many readings. With thresholdLimit at 0.7, three readings
     * must all agree, four need three in agreement, and ten need seven.
     */
    const val REQUIRED_NUM_OF_READINGS = 3
    /**
     * The share of readings that must fall in the single most common tenth-of-a-degree bucket
     * before the probe value is accepted.
     */
    const val thresholdLimit = 0.7


    /**
     * catch-all state reducer for general events:
     * e.g. calibration, ble, sensor, tap mle name
     */
    internal fun reduceForGeneralEvents(state: State, event: Event): State {

        ZYLog.log("MeasureCameraFlow.Event: $event")

        // The measurement events listed in the last branch (image, bullseye, temperature, save,
        // recognition, picks and cancels) come back unchanged, because reduceMeasurementState
        // handles them.
        return when (event) {
            is Event.BleTempConnected -> {
                state.copy(
                    isBleTempConnected = event.connected
                ).apply {
                    // Losing the probe drops the last reading and stops calibration, so neither
                    // survives after the sensor is gone.
                    if (!isBleTempConnected) {
                        deviceValues = null
                        isCalibrating = false
                    }
                }
            }

            is Event.BleDeviceConnected -> {
                state.copy(
                    isBleDeviceConnected = event.connected
                )
            }

            is Event.ReadDeviceValue -> {
                state.copy(
                    deviceValues = event.deviceValues
                )
            }

            Event.ScanBLE -> {
                state.copy(
                    route = Route.ScanBLE
                )
            }

            is Event.Calibrate -> {
                // This toggles calibration. It turns on only if it is currently off, the probe is
                // connected and no measurement is running (Idle or Completed). Any Calibrate while
                // calibrating turns it off. Example: connected, Idle and not calibrating gives
                // true. The same while InProgress gives false.
                state.copy(
                    isCalibrating = !state.isCalibrating
                            && state.isBleTempConnected
                            && (state.measurementState is MeasureRecognizeState.Idle || state.measurementState is MeasureRecognizeState.Completed)
                )
            }

            is Event.DoneCalibrating -> {
                state.copy(
                    isCalibrating = false
                )
            }

            is Event.CameraPermissionError -> {
                state.copy(

                )

            }

            is Event.CameraPreviewException -> {
                state.copy(

                )
            }

            is Event.CompletedCreatingMeasurementLog -> {
                // The pending load state is read first to choose the route or mode, and only then
                // replaced by Loaded. Swapping these two steps would lose the information about
                // why the log was created.
                state.copy().apply {
                    when (val result = event.result) {
                        is Output.Completed -> {
                            when (loadMeasurementLogState) {
                                LoadMeasurementLogState.StartingTempLog -> {
                                    // In item-list mode a new log opens the log update screen.
                                    // Otherwise the screen switches to MultipleMeasurements over
                                    // the new logs.
                                    when (isItemListMode) {
                                        true -> route = Route.UpdateTempLog(
                                            dayLog = result.dayLog,
                                            measurementLog = result.measurementLog
                                        )

                                        else -> mode = Mode.MultipleMeasurements(
                                            dayLog = result.dayLog,
                                            measurementLog = result.measurementLog
                                        )
                                    }
                                }
                                LoadMeasurementLogState.UpdatingTempLog -> route =
                                    Route.UpdateTempLog(
                                        dayLog = result.dayLog,
                                        measurementLog = result.measurementLog
                                    )
                                LoadMeasurementLogState.TakingMeasurementFromHomeScreen -> {
                                }
                                is LoadMeasurementLogState.Loaded -> TODO()
                                LoadMeasurementLogState.Idle -> {
                                }
                            }.exhaustive
                            // Stores the created logs so that dayLog, measurementLog and allMles
                            // can read them.
                            loadMeasurementLogState = LoadMeasurementLogState.Loaded(
                                dayLog = result.dayLog,
                                measurementLog = result.measurementLog,
                            )
                        }
                        // An aborted creation drops any pending start or update request.
                        Output.Aborted -> {
                            loadMeasurementLogState = LoadMeasurementLogState.Idle
                        }
                    }.exhaustive
                }

            }

            is Event.TempScaleChanged -> {
                // The new scale goes through the property setter into user defaults. The returned
                // copy is still equal to the old state, because tempScale is not part of the data
                // class.
                state.copy().apply {
                    tempScale = event.tempScale
                }
            }

            is Event.TappedProductName -> {
                state.copy().apply {
                    val measurementState = measurementState
                    // Only a Completed measurement can change its product. It is kept inside
                    // ChangingProduct so that cancelling can restore it.
                    if (measurementState is MeasureRecognizeState.Completed) {
                        this.measurementState = MeasureRecognizeState.ChangingProduct(
                            previousCompletedState = measurementState
                        )
                    }
                }
            }

            is Event.NotSafeButtonClicked -> {
                state.copy(
                    route = Route.CorrectiveAction(
                        action = event.action
                    )
                )
            }

            is Event.TakeActionLater -> {
                // Ignored unless a measurement is Completed. Publishes its action with
                // navigateToCAScreen false. TakeActionNow below does the same with true.
                state.copy().apply {
                    val measurementState = measurementState
                    if (measurementState is MeasureRecognizeState.Completed) {
                        val action = measurementState.action
                        singleMeasurementFlowOutput = SingleMeasurementFlowOutput(
                            action = action,
                            navigateToCAScreen = false
                        )
                    }
                }

            }

            is Event.TakeActionNow -> {
                state.copy().apply {
                    val measurementState = measurementState
                    if (measurementState is MeasureRecognizeState.Completed) {
                        val action = measurementState.action
                        singleMeasurementFlowOutput = SingleMeasurementFlowOutput(
                            action = action,
                            navigateToCAScreen = true
                        )
                    }
                }

            }

            is Event.CorrectiveActionFlowCompleted -> {
                state.copy().apply {
                    // The corrective-action route is cleared whatever the result, so the screen
                    // does not reopen it.
                    route = null

                    when (val result = event.result) {
                        CorrectiveActionsFragment.Result.Deleted -> {
                            measurementState = MeasureRecognizeState.Idle
                        }
                        is CorrectiveActionsFragment.Result.Aborted -> {
                            // This rebuilds the Completed state from the entry's last session and
                            // that session's last action. The session and the action must be
                            // non-null, and the action value must be a TEMPERATURE holding a
                            // temperature, or the !! and the cast throw. The rebuilt state never
                            // shows the CA alert.
                            val lastMeasurementSession = result.mle.lastMeasurementSession!!
                            val lastMeasurementAction =
                                 lastMeasurementSession.lastMeasurementAction!!

                            val tempVal = lastMeasurementAction.value
                            val temp =( tempVal as ActionValue.TEMPERATURE).temperature

                            measurementState = MeasureRecognizeState.Completed(
                                mle = result.mle,
                                session = lastMeasurementSession,
                                temp = temp!!,
                                action = lastMeasurementAction,
                                showCAAlert = false
                            )
                        }
                        // Like TappedProductName: only a Completed measurement moves to
                        // ChangingProduct. Any other state is left as it was.
                        CorrectiveActionsFragment.Result.RequestedProductChange -> {
                            val measurementState = measurementState
                            if (measurementState is MeasureRecognizeState.Completed) {
                                this.measurementState =
                                    MeasureRecognizeState.ChangingProduct(
                                        previousCompletedState = measurementState
                                    )
                            } else Unit
                        }
                    }.exhaustive
                }

            }

            is Event.PressedBack -> {
                state.copy().apply {
                    // The reset depends on the mode carried by the event, not on state.mode. It
                    // clears the mode, the loaded logs, calibration and the measurement together.
                    if (event.mode is Mode.Home) {
                        mode = Mode.Home
                        loadMeasurementLogState = LoadMeasurementLogState.Idle
                        isCalibrating = false
                        measurementState = MeasureRecognizeState.Idle
                    }
                }
            }

            Event.StartNewTempLogClicked -> {
                state.copy().apply {
                    loadMeasurementLogState = LoadMeasurementLogState.StartingTempLog
                }
            }

            Event.UpdateTempLogClicked -> {
                state.copy().apply {
                    loadMeasurementLogState = LoadMeasurementLogState.UpdatingTempLog
                }
            }

            Event.ReviewTempLogClicked -> {
                state.copy().apply {
                    route = Route.ReviewTempLog
                }

            }

            Event.ViewDayLogClicked -> {
                state.copy().apply {
                    // Requires a day log, either from MultipleMeasurements mode or from a Loaded
                    // load state. Otherwise the !! throws.
                    val dayLog = dayLog!!
                    val measurementLog = measurementLog
                    route = Route.UpdateTempLog(
                        dayLog = dayLog,
                        measurementLog = measurementLog
                    )
                }
            }

            Event.ResetRoute -> {
                state.copy().apply {
                    route = null
                }
            }

            is Event.ImageCaptured,
            is Event.BullseyeClicked,
            is Event.EnteredTemperature,
            is Event.MeasurementSaved,
            is Event.GotRecognitionResult,
            is Event.PickedMeasurementLogEntry,
            is Event.PickedCategory,
            is Event.ShowAllItems,
            is Event.CanceledMeasurement,
            is Event.CanceledProductSelection -> state
        }
    }


    /**
     * The sub-reducer is rebuilt on every call, so it captures the current mode, entry list and
     * probe connection at that moment. This function writes into the State it receives and returns
     * that same instance instead of a copy.
     */
    internal fun reduceMeasurementState(state: State, event: Event): State {
        val subReducer1 = doMeasurementStateReducer(
            mode = state.mode,
            requiredNumOfReadings = REQUIRED_NUM_OF_READINGS,
            allMles = state.allMles,
            isBleTempConnected = state.isBleTempConnected
        )
        val subReducer2 = ::switchToSavingWhenDataIsReadyReducer
        val reducer = subReducer1 + subReducer2

        val oldMeasurementState = state.measurementState
        val newMeasurementState = reducer.invoke(oldMeasurementState, event)

        // The side effects run only on the step into Completed, not while it stays Completed. That
        // way the output or route is set once per finished measurement.
        if (newMeasurementState is MeasureRecognizeState.Completed
            && oldMeasurementState !is MeasureRecognizeState.Completed
        ) {
            if (state.mode is Mode.SingleMeasurement) {
                // When the alert is to be shown (postponing allowed), the corrective-action screen
                // is only offered. Otherwise it opens directly.
                if (newMeasurementState.showCAAlert) {
                    state.singleMeasurementFlowOutput = SingleMeasurementFlowOutput(
                        action = newMeasurementState.action,
                        navigateToCAScreen = false
                    )
                } else {
                    state.singleMeasurementFlowOutput = SingleMeasurementFlowOutput(
                        action = newMeasurementState.action,
                        navigateToCAScreen = true
                    )
                }
            } else if (state.mode is Mode.MultipleMeasurements) {
                // In multi-measurement mode, the corrective-action route is set only when the
                // action needs a follow-up and the entry does not allow postponing it. Postponable
                // actions leave route unchanged.
                val nextActionNeeded = newMeasurementState.action.requiresNextAction()
                        && newMeasurementState.mle.allowPostponingCorrectiveActions().not()
                if (nextActionNeeded) {
                    state.route = Route.CorrectiveAction(
                        action = newMeasurementState.action
                    )
                }
            }
        }
        state.measurementState = newMeasurementState
        return state
    }


    /**
     * Returns a closure over the given parameters that maps the current MeasureRecognizeState and
     * an event to the next one. Each state lists the events it reacts to. Every other event keeps
     * the current state.
     */
    private fun doMeasurementStateReducer(
        mode: Mode,
        requiredNumOfReadings: Int,
        allMles: List<MeasurementLogEntry>,
        isBleTempConnected: Boolean
    ): (MeasureRecognizeState, Event) -> MeasureRecognizeState =
        { curMeasurementState: MeasureRecognizeState, event: Event ->
            when (curMeasurementState) {
                is MeasureRecognizeState.Idle -> {
                    when (event) {
                        is Event.BullseyeClicked -> {
                            MeasureRecognizeState.InProgress(
                                productDetectionState = ProductDetectionState.TakingPicture,
                                tempMeasurementState = when (isBleTempConnected) {
                                    // A connected probe starts collecting readings. Without one,
                                    // the user must type the temperature in.
                                    true -> TempMeasurementState.Measuring(
                                        readings = emptyList()
                                    )
                                    else -> TempMeasurementState.EnteringManually
                                }
                            )
                        }
                        else -> curMeasurementState
                    }
                }
                is MeasureRecognizeState.InProgress -> {
                    // Temperature and product advance independently on the same event. Only the
                    // temperature changes on a reading or a typed value, and only the product
                    // changes on image or selection events.
                    val newTempMeasurementState = when (val temp = curMeasurementState.tempMeasurementState) {
                        is TempMeasurementState.EnteringManually -> {
                            when (event) {
                                is Event.EnteredTemperature -> TempMeasurementState.Measured(
                                    value = event.temperature,
                                    method = Constants.MeasurementMethod.MANUAL
                                )
                                else -> temp
                            }
                        }
                        is TempMeasurementState.Measuring -> {
                            when (event) {
                                is Event.ReadDeviceValue -> {
                                    // Example: 4.01, 4.04 and 4.3 °C round to buckets 40, 40 and
                                    // 43. The largest group holds 2 of 3, which is about 0.67,
                                    // below 0.7, so measuring goes on. A fourth reading of 4.0
                                    // joins bucket 40, giving 3 of 4, which is 0.75. That is
                                    // Measured at the average of 4.01, 4.04 and 4.0, about 4.017.
                                    val readings = temp.readings + event.deviceValues

                                    // readings quantized to tenths of a degree; the most frequent value
                                    // must make up at least thresholdLimit of all readings
                                    val mostFrequentReadings = readings
                                        .groupBy { Math.round(it.activeTemperature.celsiusValue * 10) }
                                        .values
                                        .maxByOrNull { it.size }

                                    if (mostFrequentReadings != null
                                        && readings.count() >= requiredNumOfReadings
                                        && mostFrequentReadings.count().toDouble() / readings.count().toDouble() >= thresholdLimit
                                    ) {
                                        // Only the readings in the winning bucket are averaged, so
                                        // outliers in other buckets do not shift the value.
                                        val tempVal = mostFrequentReadings
                                            .map { device ->
                                                device.activeTemperature.celsiusValue
                                            }
                                            .average().toFloat()

                                        TempMeasurementState.Measured(
                                            value = Temperature(tempVal),
                                            method = Constants.MeasurementMethod.PROBE
                                        )
                                    } else {
                                        TempMeasurementState.Measuring(
                                            readings = readings
                                        )
                                    }
                                }
                                else -> temp
                            }
                        }
                        is TempMeasurementState.Measured -> temp
                    }

                    val productDetectionState = curMeasurementState.productDetectionState
                    // Each selection event applies only in the product state it belongs to. An
                    // ImageCaptured outside TakingPicture, for example, leaves the product state
                    // as it is.
                    val newProductDetectionState = when (event) {
                        is Event.ImageCaptured -> {
                            when (productDetectionState) {
                                is ProductDetectionState.TakingPicture -> ProductDetectionState.Recognizing(
                                    imageFile = event.imageFile,
                                    pictureUrl = PictureUrl(
                                        localUrl = event.imageFile.absolutePath,
                                        remoteUrl = null
                                    )
                                )
                                else -> productDetectionState
                            }
                        }
                        // RecognitionResultReducer holds the recognition step; it always returns InProgress.
                        is Event.GotRecognitionResult -> (RecognitionResultReducer(mode, allMles)(curMeasurementState, event)
                                as MeasureRecognizeState.InProgress).productDetectionState
                        is Event.PickedMeasurementLogEntry -> ProductDetectionState.DeterminedMle(
                            mle = event.measurementLogEntry,
                            recognitionStatus = Constants.MeasurementAutoRecognized.Manual,
                            pictureUrl = PictureUrl(
                                localUrl = "",
                                remoteUrl = null
                            )
                        )
                        is Event.PickedCategory -> {
                            // An entry is offered when its itemCategory is the name of a picked category.
                            when (productDetectionState) {
                                is ProductDetectionState.SelectingCategory -> ProductDetectionState.SelectingItems(
                                    mles = allMles.filter { mle -> mle.itemCategory in event.categories.map { it.name } },
                                    recognitionStatus = Constants.MeasurementAutoRecognized.Manual_Selection_From_Prediction,
                                    pictureUrl = productDetectionState.pictureUrl
                                )
                                else -> productDetectionState
                            }
                        }
                        is Event.ShowAllItems -> {
                            when (productDetectionState) {
                                is ProductDetectionState.SelectingCategory -> ProductDetectionState.SelectingItems(
                                    mles = allMles,
                                    recognitionStatus = Constants.MeasurementAutoRecognized.Manual,
                                    pictureUrl = productDetectionState.pictureUrl
                                )
                                else -> productDetectionState
                            }
                        }
                        is Event.CanceledProductSelection -> {
                            // A cancelled selection goes back to taking a picture, whichever
                            // product state was active.
                            ProductDetectionState.TakingPicture
                        }
                        else -> productDetectionState
                    }

                    // On CanceledMeasurement the temperature and product states computed above are
                    // discarded, and CanceledMeasurementReducer decides the result.
                    if (event is Event.CanceledMeasurement) CanceledMeasurementReducer()(curMeasurementState, event)
                    else curMeasurementState.copy(
                        tempMeasurementState = newTempMeasurementState,
                        productDetectionState = newProductDetectionState
                    )
                }
                is MeasureRecognizeState.Saving -> {
                    // Saving waits only for MeasurementSaved. A result other than Success keeps
                    // the state in Saving.
                    when (event) {
                        is Event.MeasurementSaved -> {
                            when (val result = event.result) {
                                is Result.Success -> {
                                    // Success must carry an action, and the entry must already
                                    // have a last measurement session, or the !! throws.
                                    val action = result.obj!!
                                    MeasureRecognizeState.Completed(
                                        mle = curMeasurementState.mle,
                                        session = curMeasurementState.mle.lastMeasurementSession!!,
                                        temp = curMeasurementState.temp,
                                        action = action,
                                        showCAAlert = mode is Mode.SingleMeasurement && action.requiresNextAction() && curMeasurementState.mle.allowPostponingCorrectiveActions()
                                    )
                                }
                                else -> curMeasurementState
                            }
                        }
                        else -> curMeasurementState
                    }
                }
                // The bullseye discards the completed result and starts again as the mode starts
                // (MeasureRecognizeStateReducer.initialRecognizeState, which the build leaves out).
                is MeasureRecognizeState.Completed -> when {
                    // A Completed result stays on screen until the bullseye is tapped. In Home
                    // mode the tap returns to Idle instead of starting a capture.
                    event !is Event.BullseyeClicked -> curMeasurementState
                    mode is Mode.Home -> MeasureRecognizeState.Idle
                    else -> MeasureRecognizeState.InProgress(
                        productDetectionState = ProductDetectionState.TakingPicture,
                        tempMeasurementState = if (isBleTempConnected) TempMeasurementState.Measuring(readings = emptyList()) else TempMeasurementState.EnteringManually
                    )
                }
                is MeasureRecognizeState.ChangingProduct -> {
                    // Cancelling restores the earlier Completed state unchanged. Picking an entry
                    // restarts the temperature by sensor or manual entry, depending on the BLE
                    // connection, so the temperature must be measured again.
                    when (event) {
                        is Event.CanceledProductSelection -> {
                            curMeasurementState.previousCompletedState
                        }
                        is Event.PickedMeasurementLogEntry -> {
                            MeasureRecognizeState.InProgress(
                                tempMeasurementState = if (isBleTempConnected) TempMeasurementState.Measuring(readings = emptyList()) else TempMeasurementState.EnteringManually,
                                productDetectionState = ProductDetectionState.DeterminedMle(
                                    mle = event.measurementLogEntry,
                                    recognitionStatus = Constants.MeasurementAutoRecognized.Manual,
                                    pictureUrl = PictureUrl(
                                        localUrl = "",
                                        remoteUrl = null
                                    )
                                )
                            )
                        }
                        else -> curMeasurementState
                    }
                }
            }
        }


    /**
     * This step ignores the event. Any InProgress state that holds both a DeterminedMle and a
     * Measured temperature becomes Saving, whichever half finished last. Example: the temperature
     * is Measured first, and a later PickedMeasurementLogEntry completes the pair. Any other state
     * is returned as it is.
     */
    internal fun switchToSavingWhenDataIsReadyReducer(
        measurementState: MeasureRecognizeState,
        event: Event
    ): MeasureRecognizeState {
        if (measurementState is MeasureRecognizeState.InProgress) {
            val productDetectionState = measurementState.productDetectionState
            val tempMeasurementState = measurementState.tempMeasurementState
            if (productDetectionState is ProductDetectionState.DeterminedMle
                && tempMeasurementState is TempMeasurementState.Measured
            ) {
                // The metadata records the current time, how the product was determined, how the
                // temperature was taken, the latest user name from user defaults, and the
                // picture's local and remote URLs.
                val metadata = Action.Metadata(
                    Date(),
                    productDetectionState.recognitionStatus,
                    tempMeasurementState.method,
                    UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).latestUsername,
                    productDetectionState.pictureUrl.localUrl,
                    productDetectionState.pictureUrl.remoteUrl
                )
                return MeasureRecognizeState.Saving(
                    mle = productDetectionState.mle,
                    temp = tempMeasurementState.value,
                    actionMetadata = metadata,
                    previousAction = null   /* new measurement */
                )
            }
        }
        return measurementState
    }

    /**
     * state reducer combining the general event reducer with the measurement state reducer
     */
    fun reduce(): (State, Event) -> State {
        // Both functions take a State and an event and return a State, so the plus operator
        // imported from rxfeedback can join them into one reducer.
        return (
                ::reduceForGeneralEvents +
                        ::reduceMeasurementState
                )
    }
}
