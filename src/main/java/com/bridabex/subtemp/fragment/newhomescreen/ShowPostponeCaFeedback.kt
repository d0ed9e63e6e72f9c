/*
 * Passes the state's showPostponeCA result straight through: an Optional-wrapped alert whose
 * choices produce MeasureCameraFlow events.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.rxfeedback.Alert
import org.notests.rxfeedback.Optional

internal object ShowPostponeCaFeedback : (MeasureCameraFlow.State) -> Optional<Alert<Event>> {
    override fun invoke(it: MeasureCameraFlow.State): Optional<Alert<Event>> =
        it.showPostponeCA()
}
