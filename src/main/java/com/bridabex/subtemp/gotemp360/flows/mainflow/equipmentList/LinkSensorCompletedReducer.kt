/*
 * Finishing sensor linking clears isLinkingSensorToEquipment on a copy, undoing what
 * LinkSensorClickedReducer set.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

object LinkSensorCompletedReducer: (Screen.EquipmentDetails, Event.LinkSensorCompleted) -> Screen {
    override fun invoke(screen: Screen.EquipmentDetails, it: Event.LinkSensorCompleted): Screen {
        return screen.copy(isLinkingSensorToEquipment = false)
    }
}
