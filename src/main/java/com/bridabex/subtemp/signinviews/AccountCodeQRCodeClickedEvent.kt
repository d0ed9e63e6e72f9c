package com.bridabex.subtemp.signinviews

/**
 * Emits the same QRCodeClicked as BrandQRCodeClickedEvent, so both inputs get the same handling.
 */
object AccountCodeQRCodeClickedEvent : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.QRCodeClicked
}
