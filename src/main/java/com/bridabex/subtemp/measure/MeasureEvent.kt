/*
 * Defines the closed set of events in the measurement flow. Data classes carry a payload: loaded
 * sensors, a 360 import result, a manually entered value, a saved action with its session, a
 * platen or item name, or BLE pop-up output. Singleton objects signal choices or cancellations
 * that carry no data.
 */
package com.bridabex.subtemp.measure

import com.bridabex.nomeMp.data.Sensor
import com.bridabex.subtemp.measure.ble.BlePopUpOutput
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.usecases.Import360Result

/**
 * Because the class is sealed, every subtype is declared here, so a `when` over MeasureEvent can
 * be exhaustive without an else branch.
 */
sealed class MeasureEvent {

    data class LoadedContainersMonitoringDevices(
        val sensors:List<Sensor>
    ): MeasureEvent()
    data class Loaded360Data(
        val result: Import360Result
    ): MeasureEvent()

    data class EnteredManuallyActionValue(val actionValue: ActionValue): MeasureEvent()

    /**
     * Each object is one shared instance, so it compares by identity.
     */
    object GoToBle: MeasureEvent()

    object CancelMeasurement: MeasureEvent()

    data class MeasurementSaved(
        val action: Action,
        val measurementSession: MeasurementSession
    ): MeasureEvent()

    object TakeActionNow: MeasureEvent()

    object TakeActionLater: MeasureEvent()

    data class EnteredPlaten(val platenName: String): MeasureEvent()

    object CanceledEnterPlaten: MeasureEvent()

    data class EnteredItemName(val chosenItemName: String): MeasureEvent()

    object CanceledEnterItemName: MeasureEvent()

    data class BlePopUpMeasurementCompleted(val blePopUpFlowOutput: BlePopUpOutput): MeasureEvent()

}
