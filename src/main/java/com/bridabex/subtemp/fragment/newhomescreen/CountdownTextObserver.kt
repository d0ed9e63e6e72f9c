/*
 * Sets each String it receives as the text of countdownTimerText, replacing earlier text.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class CountdownTextObserver(
    private val homeFragment: HomeFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        homeFragment.recognitionModeBinding.countdownTimerText.text = text
    }
}
