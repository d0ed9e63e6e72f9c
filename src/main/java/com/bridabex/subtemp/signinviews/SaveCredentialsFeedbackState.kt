/*
 * Selects from sign-in state, as an Optional, the credentials to encrypt and save after
 * fingerprint authentication.
 */
package com.bridabex.subtemp.signinviews

import org.notests.rxfeedback.Optional

object SaveCredentialsFeedbackState : Function1<SignInState, Optional<FingerprintCredentials>> {
    override fun invoke(state: SignInState): Optional<FingerprintCredentials> = state.fingerprintAuthenticateAndSaveCredentials()
}
