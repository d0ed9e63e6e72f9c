/*
 * Extracts showAccountName from a SignInViewModel, for use as a mapping function.
 */
package com.bridabex.subtemp.signinviews

internal object ShowAccountName : (SignInViewModel) -> Boolean {
    override fun invoke(it: SignInViewModel) = it.showAccountName
}
