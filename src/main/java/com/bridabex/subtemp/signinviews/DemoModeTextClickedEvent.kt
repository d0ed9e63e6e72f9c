package com.bridabex.subtemp.signinviews

/**
 * Emits the same DemoModeClicked as DemoModeButtonClickedEvent, so both inputs share one handler.
 */
object DemoModeTextClickedEvent : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.DemoModeClicked
}
