/*
 * Picks the equipment whose docs should be loaded, or null when none is requested.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.data.views.EquipmentWithType

internal object EquipmentFromStateSelector : (State) -> EquipmentWithType? {
    override fun invoke( state: State): EquipmentWithType? {
        return state.loadEquipmentDocsForEquipment
    }
}
