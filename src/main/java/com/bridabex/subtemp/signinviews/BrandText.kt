/*
 * Extracts brandText from a SignInViewModel, for use as a mapping function.
 */
package com.bridabex.subtemp.signinviews

internal object BrandText : (SignInViewModel) -> String {
    override fun invoke(it: SignInViewModel) = it.brandText
}
