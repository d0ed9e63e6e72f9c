/*
 * Navigates to a route held in Some, then tells the fragment's flow; any other value does nothing.
 */
package com.bridabex.subtemp.signinviews

import org.notests.rxfeedback.Optional

class RouteNavigation(private val fragment: SignInFragment) : (Optional<SignInState.Route>) -> Unit {
    override fun invoke(route: Optional<SignInState.Route>) = when(route) {
        // Only an event carrying data triggers navigation
        is Optional.Some -> {
            fragment.goTo(route.data)
            // Runs after goTo, so navigated follows the navigation request.
            fragment.flow.navigated()
            Unit
        }
        else -> Unit
    }
}
