/*
 * Opening readings history sets isShowingReadingsHistory on a copy, and
 * ReadingsHistoryCompletedReducer clears it again.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

object ReadingsHistoryClickedReducer : (Screen.EquipmentDetails, Event.ReadingsHistoryClicked) -> Screen {
    override fun invoke(screen: Screen.EquipmentDetails, it: Event.ReadingsHistoryClicked): Screen {
        return screen.copy(isShowingReadingsHistory = true)
    }
}
