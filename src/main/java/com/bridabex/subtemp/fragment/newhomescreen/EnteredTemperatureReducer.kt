/*
 * Records a temperature typed in by the user as the finished measurement, tagged as manual.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.Constants

internal class EnteredTemperatureReducer :
    Function2<MeasureCameraFlow.MeasureRecognizeState.InProgress, MeasureCameraFlow.Event.EnteredTemperature, MeasureCameraFlow.MeasureRecognizeState> {
    /**
     * This overwrites any temperature state, even Measuring or Measured, while copy keeps product
     * detection.
     */
    override fun invoke(
        current: MeasureCameraFlow.MeasureRecognizeState.InProgress,
        event: MeasureCameraFlow.Event.EnteredTemperature
    ) = current.copy(
        tempMeasurementState = MeasureCameraFlow.TempMeasurementState.Measured(
            value = event.temperature,
            method = Constants.MeasurementMethod.MANUAL
        )
    )
}
