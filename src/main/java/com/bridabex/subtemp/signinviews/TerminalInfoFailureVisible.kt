/*
 * Extracts isTerminalInfoFailureContainerVisible from a SignInViewModel, for use as a mapping
 * function.
 */
package com.bridabex.subtemp.signinviews

internal object TerminalInfoFailureVisible : (SignInViewModel) -> Boolean {
    override fun invoke(it: SignInViewModel) = it.isTerminalInfoFailureContainerVisible
}
