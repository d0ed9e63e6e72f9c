/*
 * Maps any fingerprint result to AuthorizationResult.Failed without inspecting it, so it relies on
 * UnauthorizedFilter having admitted only Failure values.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.signinviews.fingerprint.AuthorizationResult
import com.bridabex.subtemp.signinviews.fingerprint.FingerPrintAuthorizationResult

internal object UnauthorizedMapper : (FingerPrintAuthorizationResult) -> AuthorizationResult {
    override fun invoke(it: FingerPrintAuthorizationResult) = AuthorizationResult.Failed
}
