package com.bridabex.subtemp.signinviews

/**
 * Emits QRCodeClicked, the same event that AccountCodeQRCodeClickedEvent produces.
 */
object BrandQRCodeClickedEvent : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.QRCodeClicked
}
