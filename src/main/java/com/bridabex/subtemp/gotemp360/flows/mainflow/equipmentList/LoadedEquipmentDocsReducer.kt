/*
 * Rebuilds the equipment details screen once its docs arrive and fills the description from the
 * loaded docs.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.localization.localizedEquipmentName
import com.bridabex.subtemp.gotemp360.models.EquipmentInfo

object LoadedEquipmentDocsReducer: (Screen.EquipmentDetails, Event.LoadedEquipmentDocs) -> Screen {
    override fun invoke(screen: Screen.EquipmentDetails, event: Event.LoadedEquipmentDocs): Screen {
        // The name and image come again from the screen's equipment, not from the event, and every
        // flag resets to false, which closes any open readings history or sensor link;
        // previousScreen carries over so going back still works.
        return event.equipmentDocs.let{docs ->

            Screen.EquipmentDetails(screen.equipment,
                EquipmentInfo(screen.equipment.localizedEquipmentName,
                    screen.equipment.equipmentTypeImageName,
                    docs.equipment.description),
                isLoadingEquipmentDocs = false,
                isShowingReadingsHistory = false,
                isLinkingSensorToEquipment = false,
                previousScreen = screen.previousScreen)
        }
    }
}
