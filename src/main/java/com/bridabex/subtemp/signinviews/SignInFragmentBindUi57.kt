package com.bridabex.subtemp.signinviews

/**
 * Emits the same QRCodeClicked as SignInFragmentBindUi56, so both inputs get the same handling.
 */
object SignInFragmentBindUi57 : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.QRCodeClicked
}
