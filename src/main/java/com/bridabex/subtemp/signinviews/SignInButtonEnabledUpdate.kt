/*
 * Enables or disables the fragment's sign-in button directly from the given flag.
 */
package com.bridabex.subtemp.signinviews

class SignInButtonEnabledUpdate(private val fragment: SignInFragment) : (Boolean) -> Unit {
    override fun invoke(signInButtonEnabled: Boolean) {
        fragment.binding.btnSignIn.isEnabled = signInButtonEnabled
    }
}
