/*
 * Turns a fingerprint Success into AuthorizationResult.Succeeded carrying the same cryptoObject.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.signinviews.fingerprint.AuthorizationResult
import com.bridabex.subtemp.signinviews.fingerprint.FingerPrintAuthorizationResult

internal object AuthorizedMapper : (FingerPrintAuthorizationResult) -> AuthorizationResult {
    /**
     * Only Success is mapped; any other subtype throws NotImplementedError, so inputs should first
     * pass through AuthorizedFilter, which admits Success alone.
     */
    override fun invoke(it: FingerPrintAuthorizationResult) = when (it) {
        is FingerPrintAuthorizationResult.Success -> AuthorizationResult.Succeeded(it.cryptoObject)
        else -> throw NotImplementedError("")
    }
}
