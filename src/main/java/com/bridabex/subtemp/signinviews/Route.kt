/*
 * Reads the optional pending route from the sign-in view model as a function.
 */
package com.bridabex.subtemp.signinviews

import org.notests.rxfeedback.Optional

object Route : (SignInViewModel) -> Optional<SignInState.Route> {
    override fun invoke(vm: SignInViewModel) = vm.route
}
