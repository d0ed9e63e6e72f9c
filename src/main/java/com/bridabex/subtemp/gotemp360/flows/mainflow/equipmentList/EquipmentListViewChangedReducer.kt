/*
 * Switching views rebuilds the list screen with showingSensors flipped, so true becomes false and
 * false becomes true.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

object EquipmentListViewChangedReducer : (Screen.EquipmentOrSensorsList, Event.ViewChanged) -> Screen {
    override fun invoke(screen: Screen.EquipmentOrSensorsList, it: Event.ViewChanged): Screen {
        return Screen.EquipmentOrSensorsList(!screen.showingSensors)
    }
}
