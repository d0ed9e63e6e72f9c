/*
 * Converts the state's isCalibrating flag into the Unit? feedback query through toUnitWhenTrue.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.rxfeedback.toUnitWhenTrue

internal object ToggleCalibrateFeedback : (MeasureCameraFlow.State) -> Unit? {
    override operator fun invoke(
        it: MeasureCameraFlow.State
    ): Unit? = it.isCalibrating.toUnitWhenTrue
}
