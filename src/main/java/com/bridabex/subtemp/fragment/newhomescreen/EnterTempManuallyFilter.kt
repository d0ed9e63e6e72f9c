/*
 * Tests whether the measurement state is InProgress with its temperature being entered manually,
 * then turns that boolean into a nullable Unit through toUnitWhenTrue.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.rxfeedback.toUnitWhenTrue

internal object EnterTempManuallyFilter : (MeasureCameraFlow.State) -> Unit? {
    override fun invoke(it: MeasureCameraFlow.State): Unit? = it.measurementState.let {
        it is MeasureCameraFlow.MeasureRecognizeState.InProgress &&
                it.tempMeasurementState is MeasureCameraFlow.TempMeasurementState.EnteringManually
    }.toUnitWhenTrue
}
