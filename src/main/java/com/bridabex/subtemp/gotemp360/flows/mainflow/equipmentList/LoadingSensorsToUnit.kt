/*
 * Maps the isLoadingSensors flag from State to a Unit? through toUnitWhenTrue.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.subtemp.rxfeedback.toUnitWhenTrue

internal object LoadingSensorsToUnit : (State) -> Unit? {
    override fun invoke(state: State): Unit? {
        return state.isLoadingSensors.toUnitWhenTrue
    }
}
