/*
 * Turns a click on an equipment entry in the list into a new equipment details screen.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.localization.localizedEquipmentName
import com.bridabex.subtemp.gotemp360.models.EquipmentInfo

object EquipmentClickedReducer : (Screen.EquipmentOrSensorsList, Event.EquipmentClicked) -> Screen {
    override fun invoke(screen: Screen.EquipmentOrSensorsList, event: Event.EquipmentClicked): Screen {
        // The description starts as an empty string and all three flags start false; the list
        // screen is stored so that closing details returns to it.
        return Screen.EquipmentDetails(event.container,
            EquipmentInfo(event.container.localizedEquipmentName ,event.container.equipmentTypeImageName,""),
            isLoadingEquipmentDocs = false,
            isShowingReadingsHistory = false,
            isLinkingSensorToEquipment = false,
            previousScreen = screen)
    }
}
