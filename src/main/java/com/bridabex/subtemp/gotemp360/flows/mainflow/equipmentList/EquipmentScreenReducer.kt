package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.rxfeedback.Reducer
import com.bridabex.subtemp.usecases.showTempReadings

/**
 * Handlers are grouped by screen state class, and each on pairs an event class with its reducer
 * within that state.
 */
object EquipmentScreenReducer: (Reducer<Screen, Event>) -> Unit {
    override fun invoke(reducer: Reducer<Screen, Event>) {
        with(reducer){
            onState(Screen.EquipmentOrSensorsList::class.java){
                on(Event.ViewChanged::class.java,
                    ViewChangedReducer)
                on(Event.EquipmentClicked::class.java,
                    EquipmentClickedReducer)
                // The flag is read when this block runs, not per event, so SensorClicked is
                // registered here only if it was true at that moment.
                if (EquipmentUseCase.showTempReadings) {
                    on(Event.SensorClicked::class.java,
                        SensorClickedReducer)
                }
            }
            onState(Screen.EquipmentDetails::class.java) {
                on(Event.SwipeToRefreshEquipmentsReadings::class.java,
                    SwipeToRefreshEquipmentsReadingsReducer)
                on(Event.LoadedEquipmentDocs::class.java,
                    LoadedEquipmentDocsReducer)
                on(Event.FailedToLoadEquipmentDocs::class.java,
                    FailedToLoadEquipmentDocsReducer)
                on(Event.EquipmentDetailsScreenClosed::class.java,
                    EquipmentDetailsScreenClosedReducer)
                on(
                    Event.ReadingsHistoryClicked::class.java,
                    ReadingsHistoryClickedReducer
                )
                on(
                    Event.ReadingsHistoryCompleted::class.java,
                    ReadingsHistoryCompletedReducer
                )
                // The same event class maps to a different reducer here than in the list state.
                if (EquipmentUseCase.showTempReadings) {
                    on(Event.SensorClicked::class.java,
                        SensorClickedDetailsReducer)
                }

                // Link Sensor
                on(Event.LinkSensorClicked::class.java,
                    LinkSensorClickedReducer)
                on(Event.LinkSensorCompleted::class.java,
                    LinkSensorCompletedReducer)
            }
            onState(Screen.SensorDetails::class.java){
                on(Event.SensorDetailsScreenClosed::class.java,
                    SensorDetailsScreenClosedReducer)
                on(Event.UnlinkSensorResultReceived::class.java,
                    UnlinkSensorResultReceivedReducer)
            }
        }
    }
}
