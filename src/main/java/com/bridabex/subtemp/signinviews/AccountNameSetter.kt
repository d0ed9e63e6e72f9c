/*
 * Assigns each string it receives as the account name view's text, replacing the previous value.
 */
package com.bridabex.subtemp.signinviews

internal class AccountNameSetter(
    private val fragment: SignInFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.binding.accountName.text = it
    }
}
