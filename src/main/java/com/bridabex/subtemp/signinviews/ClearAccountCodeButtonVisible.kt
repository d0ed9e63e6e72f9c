/*
 * Extracts isClearAccountCodeButtonVisible from a SignInViewModel, for use as a mapping function.
 */
package com.bridabex.subtemp.signinviews

internal object ClearAccountCodeButtonVisible : (SignInViewModel) -> Boolean {
    override fun invoke(it: SignInViewModel) = it.isClearAccountCodeButtonVisible
}
