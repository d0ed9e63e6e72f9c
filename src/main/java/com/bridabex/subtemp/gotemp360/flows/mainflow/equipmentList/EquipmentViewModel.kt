package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.gotemp360.flows.mainflow.SensorViewModel
import com.bridabex.subtemp.usecases.showTempReadings

data class EquipmentViewModel(
    val state: State,
    val currentScreen: Screen.EquipmentOrSensorsList,
    val sink: (Event) -> Unit
) {

    val equipmentRows: List<EquipmentRowViewModel> = buildList {
        // While readings load, rows are still built if earlier readings exist, so a refresh keeps
        // the list; only a first load with no readings gives an empty list.
        if (!state.isLoadingSensorsReadings || state.allSensorsReadings.isNotEmpty()) {
            state.allEquipment.forEach { equipment ->
                val sensorsToDisplay = state.getEquipmentSensorsToDisplay(equipment)
                val row = EquipmentRowViewModel(
                    equipment = equipment,
                    equipmentSensorsToDisplay = sensorsToDisplay
                )
                add(row)
            }
        }
    }.sortedWith(Comparator { left, right ->
        if (left.hasOutOfRangeSensorReadings && right.hasOutOfRangeSensorReadings) {
            when {
                // compare by name for each left/right pair
                else -> left.equipmentName.compareTo(right.equipmentName)
            }
        } else {
            // This gives three groups, each sorted by name: out-of-range rows first, then rows
            // with readings, then rows without.
            when {
                // if only left contains values then it should be placed first(-1). if only right
                // contains values then left should be placed after(1)
                left.hasOutOfRangeSensorReadings -> -1
                right.hasOutOfRangeSensorReadings -> 1
                // at this point we know that both objects do not have out of range values
                // if only left contains some values then it will return -1 and right 1
                // if both does not contain or contains readings then compare by name
                left.hasSensorReadings && right.hasSensorReadings -> left.equipmentName.compareTo(
                    right.equipmentName
                )
                left.hasSensorReadings && !right.hasSensorReadings -> -1
                !left.hasSensorReadings && right.hasSensorReadings -> 1
                else -> left.equipmentName.compareTo(right.equipmentName)
            }
        }
    })

    /**
     * Only the equipment view reports missing equipment; the sensors view uses sensorsUnavailable
     * instead.
     */
    val equipmentUnavailable get() = !currentScreen.showingSensors && state.allEquipment.isEmpty()

    /**
     * This is a getter, so the list is rebuilt and re-sorted on every access, while equipmentRows
     * is computed once at construction.
     */
    val sensorRows: List<SensorViewModel>
        get() {
            // Unlike equipmentRows, this is empty during any load, even when earlier readings are
            // present.
            if (state.isLoadingSensorsReadings) {
                return emptyList()
            }

            return buildList {
                state.allEquipment.forEach { equipment ->
                    val sensorsToDisplay = state.getEquipmentSensorsToDisplay(equipment)
                    addAll(sensorsToDisplay.map { (sensor, sensorReading) ->
                        SensorViewModel(
                            0,
                            sensorReading = sensorReading,
                            sensor = sensor,
                            equipment = equipment,
                            equipmentNameVisible = true,
                            arrowVisible = EquipmentUseCase.showTempReadings
                        )
                    })
                }
            }.sortedWith(Comparator { left, right ->
                val equipment = left.equipmentName.compareTo(right.equipmentName)
                // A null in-range flag counts as not out of range, so such sensors sort by name
                // with the in-range ones.
                when {
                    // if both are out of range, compare by name
                    left.foodZoneTemperatureIsInRange != null && left.foodZoneTemperatureIsInRange == false && right.foodZoneTemperatureIsInRange != null && right.foodZoneTemperatureIsInRange == false -> equipment
                    // if only one of them is out of range, it goes first
                    left.foodZoneTemperatureIsInRange != null && left.foodZoneTemperatureIsInRange == false -> -1
                    right.foodZoneTemperatureIsInRange != null && right.foodZoneTemperatureIsInRange == false -> 1
                    // otherwise compare by name
                    else -> equipment
                }
            })
        }

    val sensorsUnavailable get() = currentScreen.showingSensors && state.allSensors.isEmpty()

    val showSwipeLoader get() = state.isLoadingSensorsReadings

    val showTempReadings get() = EquipmentUseCase.showTempReadings

    val showingSensors get() = currentScreen.showingSensors
}
