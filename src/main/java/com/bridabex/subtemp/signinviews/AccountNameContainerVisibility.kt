/*
 * Shows the account name container for true and sets it to GONE for false, so it takes no layout
 * space while hidden.
 */
package com.bridabex.subtemp.signinviews

import android.view.View

internal class AccountNameContainerVisibility(
    private val fragment: SignInFragment
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        fragment.binding.accountNameContainer.visibility = if (b) View.VISIBLE else View.GONE
    }
}
