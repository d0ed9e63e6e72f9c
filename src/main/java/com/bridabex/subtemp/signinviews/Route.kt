package com.bridabex.subtemp.signinviews

import org.notests.rxfeedback.e_2

/**
 * Returns vm.route whole; RouteNavigation decides which values lead anywhere.
 */
object Route : (SignInViewModel) -> e_2<SignInState.Route> {
    override fun invoke(vm: SignInViewModel) = vm.route
}
