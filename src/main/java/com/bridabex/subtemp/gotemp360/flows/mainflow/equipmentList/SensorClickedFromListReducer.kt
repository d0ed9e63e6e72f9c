/*
 * Opens sensor details from the list with the event's sensor, equipment and reading, and keeps the
 * list screen to return to.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

object SensorClickedFromListReducer: (Screen.EquipmentOrSensorsList, Event.SensorClicked) -> Screen {
    override fun invoke(screen: Screen.EquipmentOrSensorsList, event: Event.SensorClicked): Screen {
        return Screen.SensorDetails(event.sensor,event.equipment,event.sensorReading,screen)
    }
}
