/*
 * Reads the header-gone flag from the sign-in view model as a function.
 */
package com.bridabex.subtemp.signinviews

object HeaderGone : (SignInViewModel) -> Boolean {
    override fun invoke(vm: SignInViewModel) = vm.isHeaderGone
}
