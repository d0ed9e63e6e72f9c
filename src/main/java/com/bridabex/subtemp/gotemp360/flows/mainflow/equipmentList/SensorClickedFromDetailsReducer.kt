/*
 * Opens sensor details with the event's sensor, equipment and reading, and keeps the equipment
 * details screen to return to.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

object SensorClickedFromDetailsReducer : (Screen.EquipmentDetails, Event.SensorClicked) -> Screen {
    override fun invoke(screen: Screen.EquipmentDetails, event: Event.SensorClicked): Screen {
        return Screen.SensorDetails(event.sensor,event.equipment,event.sensorReading,screen)
    }
}
