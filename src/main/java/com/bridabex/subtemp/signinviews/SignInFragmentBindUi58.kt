package com.bridabex.subtemp.signinviews

/**
 * Every sign-in tap becomes SignInClicked, and the event carries no credentials itself.
 */
object SignInFragmentBindUi58 : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.SignInClicked
}
