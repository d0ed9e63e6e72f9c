/*
 * Maps the flag for loading the equipment list from State to a Unit? through toUnitWhenTrue.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.subtemp.rxfeedback.toUnitWhenTrue

internal object LoadingEquipmentListToUnit : (State) -> Unit? {
    override fun invoke(state: State): Unit? {
        return state.isLoadingEquipmentList.toUnitWhenTrue
    }

}
