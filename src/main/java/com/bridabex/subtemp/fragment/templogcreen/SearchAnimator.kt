/*
 * Forwards an on/off flag to the fragment's animateSearch on each call.
 */
package com.bridabex.subtemp.fragment.templogcreen

class SearchAnimator(private val fragment: TempLogFragment) : (Boolean) -> Unit {
    override fun invoke(onOff: Boolean) {
        fragment.animateSearch(onOff)
    }
}
