package com.bridabex.subtemp.signinviews

import org.notests.rxfeedback.e_2

class RouteNavigation(private val fragment: SignInFragment) : (e_2<SignInState.Route>) -> Unit {
    override fun invoke(route: e_2<SignInState.Route>) = when(route) {
        // Only an event carrying data triggers navigation
        is e_2.b -> {
            // The flow is told only after goTo returns, and only in this branch.
            fragment.goTo(route.data)
            fragment.flow.navigated()
            Unit
        }
        else -> Unit
    }
}
