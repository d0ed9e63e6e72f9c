/*
 * When loading equipment docs fails, only the loading flag is cleared, and the details screen,
 * including its description, stays as it was.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

object FailedToLoadEquipmentDocsReducer : (Screen.EquipmentDetails, Event.FailedToLoadEquipmentDocs) -> Screen {
    override fun invoke(screen: Screen.EquipmentDetails, it: Event.FailedToLoadEquipmentDocs): Screen {
        return screen.copy(isLoadingEquipmentDocs = false)
    }
}
