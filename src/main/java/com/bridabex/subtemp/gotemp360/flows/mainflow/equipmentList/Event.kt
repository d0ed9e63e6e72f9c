/*
 * Declares the events the equipment-list flow can receive: results and failures of loading
 * equipment, sensors, readings and equipment docs, user taps and swipes, screen closings, and the
 * steps of unlinking a sensor. Success events carry their loaded data, and failures carry a plain
 * String message.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.subtemp.gotemp360.models.EquipmentDocs
import com.bridabex.subtemp.gotemp360.models.SensorReading
import com.bridabex.utils.Result2

/**
 * Being sealed, all subtypes live in this file, so a when over Event can be exhaustive without an
 * else branch.
 */
sealed class Event {
    data class LoadedEquipment(val equipmentList: List<EquipmentWithType>) : Event()
    data class LoadedSensors(val sensors: List<Sensor>) : Event()
    data class LoadedSensorsReadings(val result: List<SensorReading>) : Event()

    data class FailedToLoadSensorsReadings(val error: String) : Event()

    object FailureAlertToLoadEquipmentDismissed : Event()

    object SwipeToRefreshEquipmentsReadings : Event()

    data class EquipmentClicked(val container: EquipmentWithType) : Event()

    data class LoadedEquipmentDocs(val equipmentDocs: EquipmentDocs) : Event()
    data class FailedToLoadEquipmentDocs(val error: String) : Event()

    object LinkSensorClicked : Event()
    object LinkSensorCompleted : Event()

    object EquipmentDetailsScreenClosed : Event()

    object ReadingsHistoryClicked: Event()
    object ReadingsHistoryCompleted: Event()

    /**
     * sensorReading is nullable, so this event can be raised for a sensor that has no reading.
     */
    data class SensorClicked(
        val sensor: Sensor,
        val sensorReading: SensorReading?,
        val equipment: EquipmentWithType
    ) : Event()

    object SensorDetailsScreenClosed : Event()

    /**
     * Unlinking is split into a click, a confirmation that carries the sensor again, and a cancel
     * that carries none.
     */
    data class UnlinkSensorClicked(val sensor: Sensor) : Event()
    object UnlinkSensorsCanceled : Event()
    data class UnlinkSensorConfirmed(val sensor: Sensor) : Event()
    /**
     * Success carries no value; Failure carries the error message.
     */
    data class UnlinkSensorResultReceived(val result: Result2<Unit, String>) : Event()
    object DismissedUnlinkFailureAlert : Event()

    /**
     * The single Boolean picks between two views.
     */
    data class ViewChanged(val showSensors: Boolean) : Event()

    object ActionBarLogoPressed: Event()

}
