/*
 * The outcome of a sign-in attempt: success with optional fingerprint credentials, an abort, or a
 * failure with details. Aborts and failures can ask for terminal info to be reloaded, which
 * defaults to false.
 */
package com.bridabex.subtemp.signinviews

sealed class SignInResult {

    data class Succeeded(val fingerprintCredentials: FingerprintCredentials?) : SignInResult()

    data class Aborted(
        val reloadTerminalInfo: Boolean = false
    ) : SignInResult()

    data class Failed(
        val details: SignInFailure,
        val reloadTerminalInfo: Boolean = false
    ) : SignInResult()
}
