/*
 * Yields the field list of the current sign-in mode, or None when no mode is set, so field setup
 * only runs once a mode exists.
 */
package com.bridabex.subtemp.signinviews

import org.notests.rxfeedback.Optional

object SetUpFieldsFeedbackState : Function1<SignInState, Optional<List<SignInField>>> {
    override fun invoke(state: SignInState): Optional<List<SignInField>> {
        return if (state.signInMode?.fields != null) {
            Optional.Some(state.signInMode.fields)
        } else {
            Optional.None()
        }
    }
}
