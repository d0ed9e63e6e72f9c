/*
 * Closing sensor details returns the stored previousScreen; the event carries nothing the
 * transition reads.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

internal object SensorDetailsScreenClosedTransition :
    Function2<Screen.SensorDetails, Event.SensorDetailsScreenClosed, Screen> {
    override fun invoke(
        state: Screen.SensorDetails,
        event: Event.SensorDetailsScreenClosed
    ) = state.previousScreen
}
