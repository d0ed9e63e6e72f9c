package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.ZYLog

/**
 * Unexpected pairs are logged and reset to Idle instead of throwing, so any measurement in
 * progress is dropped.
 */
fun errorStateWithLog(state: MeasureCameraFlow.MeasureRecognizeState, event: MeasureCameraFlow.Event): MeasureCameraFlow.MeasureRecognizeState {
    ZYLog.log("Unexpected Transition from (State, Event): $state, $event")
    return MeasureCameraFlow.MeasureRecognizeState.Idle
}
