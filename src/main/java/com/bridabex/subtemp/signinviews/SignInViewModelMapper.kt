/*
 * Builds a fresh SignInViewModel from each sign-in state it receives.
 */
package com.bridabex.subtemp.signinviews

object SignInViewModelMapper : Function1<SignInState, SignInViewModel> {
    override fun invoke(state: SignInState): SignInViewModel = SignInViewModel(state)
}
