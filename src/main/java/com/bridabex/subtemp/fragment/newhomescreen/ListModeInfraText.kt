/*
 * Writes the given string into the list mode isInfraTextHome text view.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class ListModeInfraText(
    private val homeFragment: HomeFragment
) : (String) -> Unit {
    override fun invoke(s: String) {
        homeFragment.listModeBinding.isInfraTextHome.text = s
    }
}
