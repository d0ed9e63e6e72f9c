package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.rxfeedback.BottomSheetAlert

internal object BottomSheetAlertFeedback : (MeasureCameraFlow.State) -> BottomSheetAlert<Event>? {
    /**
     * Unlike the postpone alert, this returns the sheet or null, never an Optional.
     */
    override fun invoke(
        it: MeasureCameraFlow.State
    ): BottomSheetAlert<Event>? = it.bottomSheetAlert()
}
