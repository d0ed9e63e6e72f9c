/*
 * Shows the terminal info failure container for true and sets it to GONE for false, so no layout
 * space is kept while hidden.
 */
package com.bridabex.subtemp.signinviews

import android.view.View

internal class TerminalInfoFailureVisibility(
    private val fragment: SignInFragment
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        fragment.binding.terminalInfoFailureContainer.visibility =
            if (b) View.VISIBLE else View.GONE
    }
}
