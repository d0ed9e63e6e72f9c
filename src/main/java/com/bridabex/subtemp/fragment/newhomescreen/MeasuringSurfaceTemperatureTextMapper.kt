/*
 * Reads measuringSurfaceTemperatureText from a ViewModel as a String mapping function.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object MeasuringSurfaceTemperatureTextMapper : (ViewModel) -> String {
    override fun invoke(it: ViewModel) = it.measuringSurfaceTemperatureText
}
