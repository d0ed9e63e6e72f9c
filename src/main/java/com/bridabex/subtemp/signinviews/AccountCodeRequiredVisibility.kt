/*
 * Makes the "account code required" view VISIBLE for true and GONE for false, so no space is
 * reserved while hidden.
 */
package com.bridabex.subtemp.signinviews

import android.view.View

internal class AccountCodeRequiredVisibility(
    private val fragment: SignInFragment
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        fragment.binding.accountCodeRequired.visibility = if (b) View.VISIBLE else View.GONE
    }
}
