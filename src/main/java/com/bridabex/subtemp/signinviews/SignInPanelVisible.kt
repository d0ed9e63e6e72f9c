/*
 * Reads the sign-in panel visibility flag from the sign-in view model.
 */
package com.bridabex.subtemp.signinviews

object SignInPanelVisible : (SignInViewModel) -> Boolean {
    override fun invoke(vm: SignInViewModel) = vm.isSignInPanelVisible
}
