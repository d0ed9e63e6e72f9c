package com.bridabex.subtemp.signinviews

import a2.a_2

/**
 * Returns the item at the chosen position; throws ClassCastException unless that item is a String.
 */
internal object SelectedTenantName: (a_2) -> String {
    override fun invoke(it: a_2) = it.view.getItemAtPosition(it.position) as String
}
