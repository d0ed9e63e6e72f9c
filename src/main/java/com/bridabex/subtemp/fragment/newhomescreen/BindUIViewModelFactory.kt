/*
 * Wraps a measure-camera flow state in a ViewModel that receives the whole state.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object BindUIViewModelFactory : (MeasureCameraFlow.State) -> ViewModel {
    override fun invoke(it: MeasureCameraFlow.State): ViewModel = ViewModel(
        state = it
    )
}
