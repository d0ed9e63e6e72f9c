/*
 * Selects from sign-in state, as an Optional, the flag that requests fingerprint authentication to
 * read stored credentials.
 */
package com.bridabex.subtemp.signinviews

import org.notests.rxfeedback.Optional

object DecryptCredentialsFeedbackState : Function1<SignInState, Optional<Boolean>> {
    override fun invoke(state: SignInState): Optional<Boolean> = state.fingerprintAuthenticateAndReadCredentials()
}
