/*
 * Builds HotColdRangeTexts from only the store part of a measure-camera flow state.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object BindUIRangesFactory : (MeasureCameraFlow.State) -> HotColdRangeTexts {
    override fun invoke(it: MeasureCameraFlow.State) = HotColdRangeTexts(
        store = it.store
    )
}
