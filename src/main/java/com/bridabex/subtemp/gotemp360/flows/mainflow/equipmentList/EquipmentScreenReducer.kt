/*
 * Registers, for each screen state, which reducer handles each event. The equipment list handles
 * view changes, equipment clicks and sensor clicks. Equipment details handles refresh, document
 * loading, history, sensor clicks and sensor linking. Sensor details handles closing and unlink
 * results. The same SensorClicked event goes to a different reducer depending on whether the list
 * or the details screen is current.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.rxfeedback.Reducer
import com.bridabex.subtemp.usecases.showTempReadings

object EquipmentScreenReducer: (Reducer<Screen, Event>) -> Unit {
    override fun invoke(reducer: Reducer<Screen, Event>) {
        with(reducer){
            state<Screen.EquipmentOrSensorsList> {
                on<Event.ViewChanged> { EquipmentListViewChangedReducer(this, it) }
                on<Event.EquipmentClicked> { EquipmentClickedReducer(this, it) }
                // The flag is read once, when this function runs, so sensor clicks are registered
                // only if readings were enabled at that moment; changing the flag later does not
                // add or remove the handler.
                if (EquipmentUseCase.showTempReadings) {
                    on<Event.SensorClicked> { SensorClickedFromListReducer(this, it) }
                }
            }
            state<Screen.EquipmentDetails> {
                on<Event.SwipeToRefreshEquipmentsReadings> { SwipeToRefreshReadingsReducer(this, it) }
                on<Event.LoadedEquipmentDocs> { LoadedEquipmentDocsReducer(this, it) }
                on<Event.FailedToLoadEquipmentDocs> { FailedToLoadEquipmentDocsReducer(this, it) }
                on<Event.EquipmentDetailsScreenClosed> { EquipmentDetailsClosedReducer(this, it) }
                on<Event.ReadingsHistoryClicked> { ReadingsHistoryClickedReducer(this, it) }
                on<Event.ReadingsHistoryCompleted> { ReadingsHistoryCompletedReducer(this, it) }
                if (EquipmentUseCase.showTempReadings) {
                    on<Event.SensorClicked> { SensorClickedFromDetailsReducer(this, it) }
                }

                // Link Sensor
                on<Event.LinkSensorClicked> { LinkSensorClickedReducer(this, it) }
                on<Event.LinkSensorCompleted> { LinkSensorCompletedReducer(this, it) }
            }
            state<Screen.SensorDetails> {
                on<Event.SensorDetailsScreenClosed> { SensorDetailsScreenClosedTransition(this, it) }
                on<Event.UnlinkSensorResultReceived> { UnlinkSensorResultTransition(this, it) }
            }
        }
    }
}
