/*
 * Maps a Unit click signal to the SignInClicked sign-in event.
 */
package com.bridabex.subtemp.signinviews

object SignInClickedEvent : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.SignInClicked
}
