/*
 * Passes a Boolean through setGone to layoutSingleMeasurementResults, not to the container that
 * SingleMeasurementContainerGoneSetter handles.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setGone

internal class SingleMeasurementResultsGoneSetter(private val fragment: HomeFragment) : Function1<Boolean, Unit> {
    override fun invoke(measurementResultsGone: Boolean) {
        fragment.recognitionModeBinding.layoutSingleMeasurementResults.setGone(measurementResultsGone)
    }
}
