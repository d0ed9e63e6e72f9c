/*
 * Derives the display values for one equipment's detail screen from the shared State and the
 * EquipmentDetails screen data. Every property is a getter, so each read recomputes from state and
 * equipmentDetails. sensorRows builds one SensorViewModel for each sensor/reading pair and then
 * sorts the rows. sensorsAvailable reads sensorRows, which repeats that work. sink is carried
 * along so Event values can be passed back out.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentDetails

import com.bridabex.nomeMp.localization.localizedEquipmentName
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.gotemp360.flows.mainflow.SensorViewModel
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.Event
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.Screen
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.State
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.getEquipmentSensorsToDisplay
import com.bridabex.subtemp.settings.notifications.util.localizedDescription
import com.bridabex.subtemp.usecases.showTempReadings

data class EquipmentDetailsViewModel(
    val state: State,
    val equipmentDetails: Screen.EquipmentDetails,
    val sink: (Event) -> Unit
) {
    val equipmentDescription: String
        get() = equipmentDetails.equipmentInfo.localizedDescription
    val equipmentName: String
        get() = equipmentDetails.equipment.localizedEquipmentName
    val equipmentImageName: String
        get() = equipmentDetails.equipmentInfo.imageName ?: ""
    /**
     * The loader shows while either the equipment documents or the sensor readings are still
     * loading.
     */
    val showingLoader: Boolean
        get() = equipmentDetails.isLoadingEquipmentDocs || state.isLoadingSensorsReadings
    /**
     * sensorIndex is assigned before sorting, so it keeps the order from
     * getEquipmentSensorsToDisplay, not the displayed order. arrowVisible simply follows the
     * showTempReadings flag.
     */
    val sensorRows: List<SensorViewModel>
        get() = state.getEquipmentSensorsToDisplay(equipment = equipmentDetails.equipment)
            .mapIndexed { index, (sensor, reading) ->
                SensorViewModel(
                    sensorIndex = index,
                    sensorReading = reading,
                    sensor = sensor,
                    equipment = equipmentDetails.equipment,
                    equipmentNameVisible = false,
                    arrowVisible = EquipmentUseCase.showTempReadings
                )
            }
            // Out-of-range sensors come first; otherwise ordered by equipment name
            .sortedWith { first, second ->
                val comparison = first.equipmentName.compareTo(second.equipmentName)
                // A null range flag counts as in range. For example, rows A (null), B (false) and
                // C (true) sort as B first, then A and C in name order; two out-of-range rows fall
                // back to name order between themselves.
                if (first.foodZoneTemperatureIsInRange != null && first.foodZoneTemperatureIsInRange == false && second.foodZoneTemperatureIsInRange != null && second.foodZoneTemperatureIsInRange == false) {
                    return@sortedWith comparison
                }
                if (first.foodZoneTemperatureIsInRange != null && first.foodZoneTemperatureIsInRange == false) {
                    return@sortedWith -1
                }
                if (second.foodZoneTemperatureIsInRange != null && second.foodZoneTemperatureIsInRange == false) {
                    return@sortedWith 1
                }
                comparison
            }
    /**
     * Builds and sorts the whole row list again only to check whether it is empty.
     */
    val sensorsAvailable: Boolean
        get() = sensorRows.isNotEmpty()

}
