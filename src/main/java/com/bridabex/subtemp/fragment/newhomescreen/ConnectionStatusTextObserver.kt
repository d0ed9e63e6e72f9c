/*
 * Writes each received String straight into txtConnectionStatus, replacing its previous text.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class ConnectionStatusTextObserver(
    private val homeFragment: HomeFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        homeFragment.recognitionModeBinding.txtConnectionStatus.text = text
    }
}
