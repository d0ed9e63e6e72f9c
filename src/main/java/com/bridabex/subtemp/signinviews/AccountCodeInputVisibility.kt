/*
 * Shows the account code input container when passed true and sets it to GONE, freeing its layout
 * space, when false.
 */
package com.bridabex.subtemp.signinviews

import android.view.View

internal class AccountCodeInputVisibility(
    private val fragment: SignInFragment
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        fragment.binding.accountCodeInputContainer.visibility = if (b) View.VISIBLE else View.GONE
    }
}
