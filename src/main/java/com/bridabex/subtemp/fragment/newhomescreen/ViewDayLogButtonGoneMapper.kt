/*
 * Reads viewDayLogButtonGone from a LayoutViewModel, not the ViewModel, unchanged.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object ViewDayLogButtonGoneMapper : (LayoutViewModel) -> Boolean {
    override fun invoke(it: LayoutViewModel) =
        it.viewDayLogButtonGone
}
