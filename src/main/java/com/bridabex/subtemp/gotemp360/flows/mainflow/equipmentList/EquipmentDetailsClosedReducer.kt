/*
 * Closing the details screen drops its state and restores whatever screen was stored as
 * previousScreen when details opened.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

object EquipmentDetailsClosedReducer :  (Screen.EquipmentDetails, Event.EquipmentDetailsScreenClosed) -> Screen {
    override fun invoke(screen: Screen.EquipmentDetails, it: Event.EquipmentDetailsScreenClosed): Screen {
        return screen.previousScreen
    }
}
