/*
 * Maps the pick-an-item flow's result to a flow event. A finished pick is matched back to the
 * entry in the query's mles with the same id, and an abort becomes CanceledProductSelection.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemOutput
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemOutput.PickAnItemAborted
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemOutput.PickAnItemDone
import com.bridabex.subtemp.fragment.newhomescreen.HomeFragment.PickItemQuery
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event.CanceledProductSelection
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event.PickedMeasurementLogEntry

internal class PickItemEventMapper(
    private val result: PickItemQuery
) : (PickAnItemOutput) -> Event {
    /**
     * first throws NoSuchElementException when no entry in mles has the picked itemId, so every
     * item offered must come from that list.
     */
    override fun invoke(
        output: PickAnItemOutput
    ): Event = when (output) {
        is PickAnItemDone -> PickedMeasurementLogEntry(
            result.mles.first { output.itemPicked.itemId == it.id }
        )
        is PickAnItemAborted -> CanceledProductSelection
    }
}
