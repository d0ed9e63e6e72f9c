/*
 * Copies each received String into txtDeviceReadings on recognitionModeBinding, replacing prior
 * text.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class DeviceReadingsTextObserver(
    private val homeFragment: HomeFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        homeFragment.recognitionModeBinding.txtDeviceReadings.text = it
    }
}
