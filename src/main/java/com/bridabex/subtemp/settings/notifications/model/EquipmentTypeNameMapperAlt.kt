/*
 * Maps an equipment type to its name, returned as a CharSequence for display.
 */
package com.bridabex.subtemp.settings.notifications.model

import com.bridabex.nomeMp.data.EquipmentType

object EquipmentTypeNameMapperAlt : (EquipmentType) -> CharSequence {
    override fun invoke(equipmentType: EquipmentType): CharSequence {
        return equipmentType.name
    }
}
