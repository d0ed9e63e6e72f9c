/*
 * Maps an adapter view item click to the clicked tenant name string.
 */
package com.bridabex.subtemp.signinviews

import com.jakewharton.rxbinding3.widget.AdapterViewItemClickEvent

internal object SelectedTenantName: (AdapterViewItemClickEvent) -> String {
    /**
     * Looks up the item at the clicked position; the cast throws ClassCastException if the
     * adapter's item there is not a String.
     */
    override fun invoke(it: AdapterViewItemClickEvent) = it.view.getItemAtPosition(it.position) as String
}
