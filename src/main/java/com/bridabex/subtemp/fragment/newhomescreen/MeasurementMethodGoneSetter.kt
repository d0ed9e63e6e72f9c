/*
 * Passes a Boolean through setGone to txtMeasurementMethod only, so txtTopMeasurementMethod keeps
 * its own visibility.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setGone

internal class MeasurementMethodGoneSetter(private val fragment: HomeFragment) : Function1<Boolean, Unit> {
    override fun invoke(measurementMethodGone: Boolean) {
        fragment.recognitionModeBinding.txtMeasurementMethod.setGone(measurementMethodGone)
    }
}
