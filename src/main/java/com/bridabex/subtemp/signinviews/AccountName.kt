/*
 * Extracts accountName from a SignInViewModel, for use as a mapping function.
 */
package com.bridabex.subtemp.signinviews

internal object AccountName : (SignInViewModel) -> String {
    override fun invoke(it: SignInViewModel) = it.accountName
}
