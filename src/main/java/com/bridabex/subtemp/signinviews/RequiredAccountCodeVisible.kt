/*
 * Extracts showRequiredAccountCode from a SignInViewModel, for use as a mapping function.
 */
package com.bridabex.subtemp.signinviews

internal object RequiredAccountCodeVisible : (SignInViewModel) -> Boolean {
    override fun invoke(it: SignInViewModel) = it.showRequiredAccountCode
}
