/*
 * Picks the screen after an unlink attempt by checking only whether the result is a
 * Result2.Failure.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.utils.Result2

internal object UnlinkSensorResultTransition :
    Function2<Screen.SensorDetails, Event.UnlinkSensorResultReceived, Screen> {
    // Stays on the sensor details screen when unlinking failed.
    override fun invoke(
        state: Screen.SensorDetails,
        event: Event.UnlinkSensorResultReceived
    ): Screen = if (event.result is Result2.Failure) {
        state
    } else {
        // Any result that is not a Failure, whatever its type, goes back here.
        state.previousScreen
    }
}
