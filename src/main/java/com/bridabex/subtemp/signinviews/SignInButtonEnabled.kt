/*
 * Reads the sign-in button's enabled flag from the sign-in view model.
 */
package com.bridabex.subtemp.signinviews

object SignInButtonEnabled : (SignInViewModel) -> Boolean {
    override fun invoke(vm: SignInViewModel) = vm.isSignInButtonEnabled
}
