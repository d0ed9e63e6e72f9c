/*
 * Extracts accountCodeText from a SignInViewModel, for use as a mapping function.
 */
package com.bridabex.subtemp.signinviews

internal object AccountCodeText : (SignInViewModel) -> String {
    override fun invoke(it: SignInViewModel) = it.accountCodeText
}
