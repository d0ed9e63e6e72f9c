/*
 * Turns one equipment and its sensor/reading pairs into what an equipment list row shows: its
 * name, its image, whether the image is visible, and one SensorViewModel per sensor. sensorRows
 * builds, sorts and renumbers the sensor models, and hasOutOfRangeSensorReadings checks that
 * result. Every property except onClickEvent is a getter, so its value is recomputed on each read,
 * including the store setting behind hideEquipmentImage.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.nomeMp.localization.localizedEquipmentName
import com.bridabex.subtemp.gotemp360.flows.mainflow.SensorViewModel
import com.bridabex.subtemp.gotemp360.models.SensorReading
import com.bridabex.subtemp.utilities.EntityManager

data class EquipmentRowViewModel(
    private val equipment: EquipmentWithType,
    private val equipmentSensorsToDisplay: List<Pair<Sensor, SensorReading?>> = emptyList()
) {

    /**
     * True only when at least one sensor has a non-null reading; sensors with no reading do not
     * count.
     */
    val hasSensorReadings: Boolean get() = equipmentSensorsToDisplay.isNotEmpty() && equipmentSensorsToDisplay.any { it.second != null }

    val equipmentName: String
        get() = equipment.localizedEquipmentName

    val equipmentImageName: String
        get() = equipment.equipmentTypeImageName

    val hideEquipmentImage: Boolean
        get() = EntityManager.currentStore().hideProductImageView()

    val sensorRows: List<SensorViewModel>
        get() {
            // The first pass only builds models so the comparator can read their in-range state;
            // the indices set here are thrown away.
            val sorted = equipmentSensorsToDisplay.mapIndexed { index, sensorAndReading ->
                SensorViewModel(
                    sensorIndex = index,
                    sensorReading = sensorAndReading.second,
                    sensor = sensorAndReading.first,
                    equipment = equipment,
                    equipmentNameVisible = true,
                    arrowVisible = true
                )
            }.sortedWith { a, b ->
                compareSensorRows(a, b)
            }

            // Renumbers by sorted position: pairs [A in range, B out of range] give B index 0 and
            // A index 1. No returned row shows the arrow.
            return sorted.mapIndexed { index, model ->
                SensorViewModel(
                    sensorIndex = index,
                    sensorReading = model.sensorReading,
                    sensor = model.sensor,
                    equipment = equipment,
                    equipmentNameVisible = true,
                    arrowVisible = false
                )
            }
        }

    val hasOutOfRangeSensorReadings: Boolean
        get() = sensorRows.isNotEmpty() && sensorRows.any { it.foodZoneTemperatureIsInRange == false }

    val onClickEvent = Event.EquipmentClicked(equipment)

    /**
     * A null in-range value counts as not out of range. Two out-of-range rows, or two other rows,
     * are ordered by equipmentName; a single out-of-range row goes first.
     */
    private fun compareSensorRows(a: SensorViewModel, b: SensorViewModel): Int {
        if (a.foodZoneTemperatureIsInRange != null && (a.foodZoneTemperatureIsInRange == false) && b.foodZoneTemperatureIsInRange != null && b.foodZoneTemperatureIsInRange == false)
            return a.equipmentName.compareTo(b.equipmentName)
        if (a.foodZoneTemperatureIsInRange != null && (a.foodZoneTemperatureIsInRange == false))
            return -1
        if (b.foodZoneTemperatureIsInRange != null && (b.foodZoneTemperatureIsInRange == false))
            return 1
        return a.equipmentName.compareTo(b.equipmentName)
    }
}
