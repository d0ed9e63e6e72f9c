/*
 * Models each screen of the equipment list flow as a sealed hierarchy; both detail screens hold
 * the screen they were opened from, so following previousScreen leads back to the list.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.subtemp.gotemp360.models.EquipmentInfo
import com.bridabex.subtemp.gotemp360.models.SensorReading

sealed class Screen {
    data class EquipmentOrSensorsList(val showingSensors: Boolean): Screen()

    data class EquipmentDetails(
        val equipment: EquipmentWithType,
        val equipmentInfo: EquipmentInfo,
        val isLoadingEquipmentDocs: Boolean,
        val isLinkingSensorToEquipment: Boolean,
        val isShowingReadingsHistory: Boolean,
        val previousScreen: Screen
    ): Screen()

    /**
     * sensorReading may be null for a sensor that has no reading to show.
     */
    data class SensorDetails(
        val sensor: Sensor,
        val equipment: EquipmentWithType,
        val sensorReading: SensorReading?,
        val previousScreen: Screen
    ): Screen()
}
