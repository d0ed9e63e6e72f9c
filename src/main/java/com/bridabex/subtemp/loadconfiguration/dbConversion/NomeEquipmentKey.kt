/*
 * Maps a database equipment record to its key for key matching.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.data.Equipment

internal object NomeEquipmentKey : (Equipment) -> String {
    override fun invoke(equipment: Equipment) = equipment.key
}
