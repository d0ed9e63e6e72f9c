package com.bridabex.subtemp.signinviews

/**
 * Emits DemoModeClicked, the same event that DemoModeTextClickedEvent maps its input to.
 */
object DemoModeButtonClickedEvent : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.DemoModeClicked
}
