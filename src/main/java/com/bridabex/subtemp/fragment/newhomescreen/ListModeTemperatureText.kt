/*
 * Writes the given string into the list mode temperature text view.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class ListModeTemperatureText(
    private val homeFragment: HomeFragment
) : (String) -> Unit {
    override fun invoke(s: String) {
        homeFragment.listModeBinding.temperatureText.text = s
    }
}
