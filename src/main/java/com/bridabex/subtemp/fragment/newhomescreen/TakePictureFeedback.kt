/*
 * Is true only while measurementState is InProgress and its product detection is TakingPicture.
 * Any other state gives null from the safe call, which fails the is check. toUnitWhenTrue then
 * turns the boolean into the Unit? result.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.MeasureRecognizeState.InProgress
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.ProductDetectionState.TakingPicture
import com.bridabex.subtemp.rxfeedback.toUnitWhenTrue

internal object TakePictureFeedback : (MeasureCameraFlow.State) -> Unit? {
    override operator fun invoke(
        it: MeasureCameraFlow.State
    ): Unit? = (it.measurementState as? InProgress)
        ?.productDetectionState
        .let { it is TakingPicture }
        .toUnitWhenTrue
}
