/*
 * Holds the immutable state of the equipment list flow; by default all three loading flags start
 * true, every list starts empty, and the first screen is the list showing equipment rather than
 * sensors.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.subtemp.gotemp360.models.SensorReading

data class State(
    val isLoadingEquipmentList: Boolean = true,
    val isLoadingSensors: Boolean = true,
    val isLoadingSensorsReadings: Boolean = true,
    val allEquipment: List<EquipmentWithType> = emptyList(),

    val allSensors: List<Sensor> = emptyList(),

    val allSensorsReadings: List<SensorReading> = emptyList(),

    val currentScreen: Screen = Screen.EquipmentOrSensorsList(false),

    // non-null while a sensor un-linking is in progress
    val unlinkingSensorState: UnlinkState? = null,

    val loadingSensorsReadingsErrorMessage: String? = null

)
