package com.bridabex.subtemp.signinviews

/**
 * Emits QRCodeClicked, the same event that SignInFragmentBindUi57 produces.
 */
object SignInFragmentBindUi56 : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.QRCodeClicked
}
