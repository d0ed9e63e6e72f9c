/*
 * Reads the isSubwayTenant flag from the sign-in view model as a function.
 */
package com.bridabex.subtemp.signinviews

object SubwayTenant : (SignInViewModel) -> Boolean {
    override fun invoke(vm: SignInViewModel) = vm.isSubwayTenant
}
