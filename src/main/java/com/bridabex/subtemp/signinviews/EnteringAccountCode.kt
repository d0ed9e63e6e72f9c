/*
 * Extracts isEnteringAccountCode from a SignInViewModel, for use as a mapping function.
 */
package com.bridabex.subtemp.signinviews

internal object EnteringAccountCode : (SignInViewModel) -> Boolean {
    override fun invoke(it: SignInViewModel) = it.isEnteringAccountCode
}
