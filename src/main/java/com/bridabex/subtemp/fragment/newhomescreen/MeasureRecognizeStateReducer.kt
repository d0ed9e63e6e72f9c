/*
 * Builds a reducer for MeasureRecognizeState with the rxfeedback Reducer: invoking the class
 * registers, for each state type, a handler per event type. Handlers are grouped by state. Idle
 * and Completed react to BullseyeClicked, and InProgress reacts to ten events covering readings,
 * typed temperature, cancels, probe connection, image capture, recognition and selection. Saving
 * reacts to MeasurementSaved, and ChangingProduct reacts to an entry pick or a cancel. The
 * constructor values (mode, connection, reading count and the entry list) are captured here and
 * passed to the transition factories that need them. initialRecognizeState gives the state a flow
 * starts in for a given mode and connection.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.rxfeedback.Reducer

/**
 * The class is itself a function type taking a Reducer. Calling it configures that reducer in
 * place and returns Unit.
 */
internal class MeasureRecognizeStateReducer(private val mode: MeasureCameraFlow.Mode, private val connected: Boolean,
                                   private val numberOfReadings: Int, private val allMles: List<MeasurementLogEntry>) :
    (Reducer<MeasureCameraFlow.MeasureRecognizeState, MeasureCameraFlow.Event>) -> Unit {

    override fun invoke(reducer: Reducer<MeasureCameraFlow.MeasureRecognizeState, MeasureCameraFlow.Event>) {
        // addSubStateReducers is called once per state type, and each on call ties one event type
        // to the transition run for it while in that state.
        with(reducer) {
            // Idle
            addSubStateReducers<MeasureCameraFlow.MeasureRecognizeState.Idle>().also { subReducers ->
                subReducers.on<MeasureCameraFlow.Event.BullseyeClicked> {
                        v1, v2 -> createIdleBullseyeTransition(mode, connected)(v1, v2)
                }
            }
            // InProgress
            addSubStateReducers<MeasureCameraFlow.MeasureRecognizeState.InProgress>().also { subReducers ->
                subReducers.on<MeasureCameraFlow.Event.ReadDeviceValue> {
                        // The required reading count from the constructor is passed here, so the
                        // probe acceptance rule depends on the value given when this reducer was
                        // built.
                        v1, v2 -> createReadDeviceValueTransition(numberOfReadings)(v1, v2)
                }
                subReducers.on<MeasureCameraFlow.Event.EnteredTemperature> {
                        v1, v2 -> EnteredTemperatureTransition(v1, v2)
                }
                subReducers.on<MeasureCameraFlow.Event.CanceledMeasurement> {
                        v1, v2 -> CanceledMeasurementTransition(v1, v2)
                }
                subReducers.on<MeasureCameraFlow.Event.CanceledProductSelection> {
                        v1, v2 -> CanceledProductSelectionTransition(v1, v2)
                }
                subReducers.on<MeasureCameraFlow.Event.BleTempConnected> {
                        v1, v2 -> BleTempConnectedTransition(v1, v2)
                }
                subReducers.on<MeasureCameraFlow.Event.ImageCaptured> {
                        v1, v2 -> ImageCapturedTransition(v1, v2)
                }
                subReducers.on<MeasureCameraFlow.Event.GotRecognitionResult> {
                        // Recognition needs the mode and the full entry list, so both are passed
                        // to the transition factory on every event.
                        v1, v2 -> createGotRecognitionResultTransition(mode, allMles)(v1, v2)
                }
                subReducers.on<MeasureCameraFlow.Event.PickedCategory> {
                        v1, v2 -> createPickedCategoryTransition(allMles)(v1, v2)
                }
                subReducers.on<MeasureCameraFlow.Event.ShowAllItems> {
                        v1, v2 -> createShowAllItemsTransition(allMles)(v1, v2)
                }
                subReducers.on<MeasureCameraFlow.Event.PickedMeasurementLogEntry> {
                        v1, v2 -> PickedMeasurementLogEntryTransition(v1, v2)
                }

            }
            // Saving
            addSubStateReducers<MeasureCameraFlow.MeasureRecognizeState.Saving>().also { subReducers ->
                subReducers.on<MeasureCameraFlow.Event.MeasurementSaved> {
                        v1, v2 -> createMeasurementSavedTransition(mode)(v1, v2)
                }
            }
            // Completed
            addSubStateReducers<MeasureCameraFlow.MeasureRecognizeState.Completed>().also { subReducers ->
                subReducers.on<MeasureCameraFlow.Event.BullseyeClicked> {
                        v1, v2 -> createCompletedBullseyeTransition(mode, connected)(v1, v2)
                }
            }
            // Changing Product
            addSubStateReducers<MeasureCameraFlow.MeasureRecognizeState.ChangingProduct>().also { subReducers ->
                subReducers.on<MeasureCameraFlow.Event.PickedMeasurementLogEntry> {
                        v1, v2 -> ChangingProductPickedTransition(v1, v2)
                }
                subReducers.on<MeasureCameraFlow.Event.CanceledProductSelection> {
                        v1, v2 -> ChangingProductCanceledTransition(v1, v2)
                }
            }
        }

    }

    companion object {
        /**
         * Home mode starts Idle and waits for a tap. Any other mode starts capturing straight
         * away, with a picture to take and a temperature read from the probe if connected, or
         * typed in if not. The InProgress arguments are positional, with the temperature state
         * first and the product state second.
         */
        fun initialRecognizeState(mode: MeasureCameraFlow.Mode, connected: Boolean) =
                if (mode is MeasureCameraFlow.Mode.Home) {
                    MeasureCameraFlow.MeasureRecognizeState.Idle
                } else {
                    if (connected) {
                        MeasureCameraFlow.MeasureRecognizeState.InProgress(
                            MeasureCameraFlow.TempMeasurementState.Measuring(listOf()),
                            MeasureCameraFlow.ProductDetectionState.TakingPicture
                        )
                    } else {
                        MeasureCameraFlow.MeasureRecognizeState.InProgress(
                            MeasureCameraFlow.TempMeasurementState.EnteringManually,
                            MeasureCameraFlow.ProductDetectionState.TakingPicture
                        )
                    }
                }
    }
}
