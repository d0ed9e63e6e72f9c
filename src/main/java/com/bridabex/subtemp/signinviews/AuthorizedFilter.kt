/*
 * Predicate that passes only fingerprint results of type Success, so that AuthorizedMapper sees
 * only the case it maps without throwing.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.signinviews.fingerprint.FingerPrintAuthorizationResult

internal object AuthorizedFilter: (FingerPrintAuthorizationResult) -> Boolean {
    override fun invoke(it: FingerPrintAuthorizationResult) = it is FingerPrintAuthorizationResult.Success
}
