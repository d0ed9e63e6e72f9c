/*
 * Passes a Boolean through setGone to the single measurement container layout, which is separate
 * from the single measurement results layout.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setGone

internal class SingleMeasurementContainerGoneSetter(private val fragment: HomeFragment) : Function1<Boolean, Unit> {
    override fun invoke(singleMeasurementContainerGone: Boolean) {
        fragment.recognitionModeBinding.layoutSingleMeasurementContainer.setGone(singleMeasurementContainerGone)
    }
}
