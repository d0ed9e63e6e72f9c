/*
 * Builds a LiveTempViewModel from a measure-camera flow state; the list mode selectors read from
 * this model.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.homescreen.livetempscreen.LiveTempViewModel

internal object ListModeViewModelFactory : (MeasureCameraFlow.State) -> LiveTempViewModel {
    override fun invoke(it: MeasureCameraFlow.State) = LiveTempViewModel(it)
}
