package com.bridabex.subtemp.signinviews

/**
 * Emits the same DemoModeClicked as SignInFragmentBindUi60, so both inputs share one handler.
 */
object SignInFragmentBindUi61 : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.DemoModeClicked
}
