/*
 * Sets the text of the image recognition single measurement view, and a null value leaves it
 * empty.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class SingleMeasurementTextSetter(private val fragment: HomeFragment) : Function1<String?, Unit> {
    override fun invoke(singleMeasurementText: String?) {
        fragment.recognitionModeBinding.txtImageRecognitionSingleMeasurement.text = singleMeasurementText
    }
}
