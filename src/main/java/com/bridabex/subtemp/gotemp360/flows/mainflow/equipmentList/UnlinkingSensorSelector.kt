/*
 * Gives the sensor being unlinked only during the UnlinkingSensor phase, and null in every other
 * phase or none.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.data.Sensor

internal object UnlinkingSensorSelector : (State) -> Sensor? {
    override fun invoke(state: State): Sensor? {
        return (state.unlinkingSensorState as? UnlinkState.UnlinkingSensor)?.sensor
    }
}
