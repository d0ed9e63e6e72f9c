/*
 * Turns one MeasureCameraFlow.State into a background colour and visibility flags. All of them are
 * keyed on the state's mode and computed once at construction.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.R
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Mode
import com.bridabex.subtemp.rxfeedback.getColor

data class LayoutViewModel(
    val state: MeasureCameraFlow.State
) {
    val backGroundColor =
        if (state.mode == MeasureCameraFlow.Mode.Home) getColor(R.color.white) else getColor(R.color.black)
    val viewDayLogButtonGone = when (state.mode) {
        Mode.Home -> true
        is Mode.SingleMeasurement -> true
        is Mode.MultipleMeasurements -> false
    }

    val viewUsersButtonGone = when (state.mode) {
        Mode.Home -> true
        is Mode.SingleMeasurement -> true
        is Mode.MultipleMeasurements -> false
    }

    val topIndicatorsLayoutGone = state.mode == Mode.Home

    val topMenuLayoutGone = !topIndicatorsLayoutGone

    val singleMeasurementContainerGone = state.mode == Mode.Home

    val measurementMethodGone = when (state.mode) {
        // In Home mode this view hides when the safe-call chain yields null, which includes
        // deviceValues being null. A false result still shows it.
        Mode.Home -> state.deviceValues?.isThermocouplePlugged() == null
        is Mode.SingleMeasurement,
        is Mode.MultipleMeasurements -> true
    }

    val bottomLayoutGone = state.mode == Mode.Home

    val singleWorkflowBottomLayoutGone =
        when (val mode = state.mode) {
            Mode.Home -> true
            is Mode.SingleMeasurement -> {
                val programType = mode.measurementLogEntry.measurementProgram.type
                "hot" in programType.lowercase() || "cold" in programType.lowercase()
            }
            is Mode.MultipleMeasurements -> true
        }

    /**
     * This is the complement of the flag above, so the cold/hot layout is not gone in Home and
     * MultipleMeasurements modes. In SingleMeasurement mode it shows only for hot or cold program
     * types.
     */
    val coldHotBottomLayoutGone = !singleWorkflowBottomLayoutGone
}
