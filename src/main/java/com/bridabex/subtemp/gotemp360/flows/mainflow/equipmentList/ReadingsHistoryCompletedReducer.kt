/*
 * Finishing readings history clears isShowingReadingsHistory on a copy, undoing
 * ReadingsHistoryClickedReducer, and the other fields stay as they were.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

object ReadingsHistoryCompletedReducer : (Screen.EquipmentDetails, Event.ReadingsHistoryCompleted) -> Screen {
    override fun invoke(screen: Screen.EquipmentDetails, it: Event.ReadingsHistoryCompleted): Screen {
        return screen.copy(isShowingReadingsHistory = false)
    }
}
