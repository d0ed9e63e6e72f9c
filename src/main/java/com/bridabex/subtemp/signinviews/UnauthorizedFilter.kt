/*
 * Predicate that passes only fingerprint results of type Failure.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.signinviews.fingerprint.FingerPrintAuthorizationResult

internal object UnauthorizedFilter : (FingerPrintAuthorizationResult) -> Boolean {
    override fun invoke(it: FingerPrintAuthorizationResult) = it is FingerPrintAuthorizationResult.Failure
}
