/*
 * Maps a Unit click signal to the ReloadTerminalInfoClicked sign-in event.
 */
package com.bridabex.subtemp.signinviews

object ReloadTerminalInfoClickedEvent : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.ReloadTerminalInfoClicked
}
