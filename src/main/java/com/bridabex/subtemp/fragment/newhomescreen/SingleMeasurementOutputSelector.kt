/*
 * Reads the single-measurement output straight from the flow state; the result is null whenever
 * the state holds no such output.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.SingleMeasurementFlowOutput

internal object SingleMeasurementOutputSelector : (MeasureCameraFlow.State) -> SingleMeasurementFlowOutput? {
    override operator fun invoke(
        it: MeasureCameraFlow.State
    ): SingleMeasurementFlowOutput? = it.singleMeasurementFlowOutput
}
