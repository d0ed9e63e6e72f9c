/*
 * Wraps a measure-camera flow state in a LayoutViewModel that keeps the whole state.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object BindUILayoutFactory : (MeasureCameraFlow.State) -> LayoutViewModel {
    override fun invoke(it: MeasureCameraFlow.State) = LayoutViewModel(
        state = it
    )
}
