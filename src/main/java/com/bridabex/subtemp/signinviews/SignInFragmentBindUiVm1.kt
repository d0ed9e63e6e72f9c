package com.bridabex.subtemp.signinviews

/**
 * Builds a new SignInViewModel from each emitted state for the UI bindings.
 */
object SignInFragmentBindUiVm1 : Function1<SignInState, SignInViewModel> {
    override fun invoke(state: SignInState): SignInViewModel = SignInViewModel(state)
}
