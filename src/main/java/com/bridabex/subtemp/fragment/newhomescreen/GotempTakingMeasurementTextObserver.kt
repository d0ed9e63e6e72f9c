/*
 * Copies each received String into txtGotempTakingMeasurement on the held fragment's
 * recognitionModeBinding.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class GotempTakingMeasurementTextObserver(
    private val homeFragment: HomeFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        homeFragment.recognitionModeBinding.txtGotempTakingMeasurement.text = text
    }
}
