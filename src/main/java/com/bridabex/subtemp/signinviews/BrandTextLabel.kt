/*
 * Extracts brandTextLabel from a SignInViewModel, for use as a mapping function.
 */
package com.bridabex.subtemp.signinviews

internal object BrandTextLabel : (SignInViewModel) -> String {
    override fun invoke(it: SignInViewModel) = it.brandTextLabel
}
