/*
 * A swipe to refresh on details only clears isLoadingEquipmentDocs on a copy, and no other field
 * changes.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

object SwipeToRefreshReadingsReducer : (Screen.EquipmentDetails, Event.SwipeToRefreshEquipmentsReadings) -> Screen {
    override fun invoke(screen: Screen.EquipmentDetails, it: Event.SwipeToRefreshEquipmentsReadings): Screen {
        return screen.copy(isLoadingEquipmentDocs = false)
    }
}
