/*
 * Writes one measurement method text to both the top and the regular method text views, so the two
 * always match, and a null value leaves both empty.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class MeasurementMethodTextSetter(private val fragment: HomeFragment) : Function1<String?, Unit> {
    override fun invoke(measurementMethodText: String?) {
        fragment.recognitionModeBinding.txtTopMeasurementMethod.text = measurementMethodText
        fragment.recognitionModeBinding.txtMeasurementMethod.text = measurementMethodText
    }
}
