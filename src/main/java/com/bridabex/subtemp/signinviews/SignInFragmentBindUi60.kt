package com.bridabex.subtemp.signinviews

/**
 * Emits DemoModeClicked, the same event that SignInFragmentBindUi61 maps its input to.
 */
object SignInFragmentBindUi60 : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.DemoModeClicked
}
