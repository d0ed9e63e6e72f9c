/*
 * Reads the view model's internet-connection flag as a selector function.
 */
package com.bridabex.subtemp.signinviews

object ConnectedToInternet: (SignInViewModel) -> Boolean {
    override fun invoke(vm: SignInViewModel) = vm.isConnectedToInternet
}
