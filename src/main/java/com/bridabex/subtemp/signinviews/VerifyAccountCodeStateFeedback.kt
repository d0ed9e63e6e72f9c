/*
 * Yields the account code to verify while verification is in progress, and None otherwise.
 */
package com.bridabex.subtemp.signinviews

import org.notests.rxfeedback.Optional

object VerifyAccountCodeStateFeedback : Function1<SignInState, Optional<String>> {
    override fun invoke(state: SignInState): Optional<String> {
        // The code is read from accountCodeInput while an account code is being entered, and from
        // brandOrAccountInput otherwise.
        val accountCodeState = if (!state.isEnteringAccountCode) {
            state.brandOrAccountInput
        } else {
            state.accountCodeInput
        }
        return if (state.isVerifyingAccountCode) {
            Optional.Some(accountCodeState)
        } else {
            Optional.None()
        }
    }

}
