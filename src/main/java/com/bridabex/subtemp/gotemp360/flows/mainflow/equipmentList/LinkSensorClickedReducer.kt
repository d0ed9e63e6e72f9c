/*
 * Starting sensor linking sets isLinkingSensorToEquipment on a copy of the details screen and
 * leaves the other fields unchanged.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

object LinkSensorClickedReducer : (Screen.EquipmentDetails, Event.LinkSensorClicked) -> Screen {
    override fun invoke(screen: Screen.EquipmentDetails, it: Event.LinkSensorClicked): Screen {
        return screen.copy(isLinkingSensorToEquipment = true)
    }
}
