/*
 * Checks the segmented button whose position equals the selected index and unchecks all the
 * others.
 */
package com.bridabex.subtemp.signinviews

class SegmentedButtonsChecked(private val fragment: SignInFragment) : (Int?) -> Unit {
    override fun invoke(selectedIndex: Int?) {
        // A null or out-of-range index leaves every button unchecked.
        fragment.segmentedButtons.forEachIndexed { index, button ->
            button.isChecked = selectedIndex?.let { it == index } ?: false
        }
    }
}
