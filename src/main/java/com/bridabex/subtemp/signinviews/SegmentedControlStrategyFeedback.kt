/*
 * Yields the state's sign-in strategy only when one is set and the tenant's login methods allow
 * both partner ID and access code; otherwise it yields None.
 */
package com.bridabex.subtemp.signinviews

import org.notests.rxfeedback.Optional

object SegmentedControlStrategyFeedback : Function1<SignInState, Optional<ZYSignInStrategy>> {
    override fun invoke(state: SignInState): Optional<ZYSignInStrategy> {
        return if (state.signInStrategy != null && state.tenantLoginMethods.partnerId && state.tenantLoginMethods.accessCode) {
            Optional.Some(state.signInStrategy as ZYSignInStrategy)
        } else {
            Optional.None()
        }
    }
}
