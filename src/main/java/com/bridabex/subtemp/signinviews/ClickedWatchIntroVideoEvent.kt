/*
 * Maps a Unit click signal to the ClickedWatchIntroVideo sign-in event.
 */
package com.bridabex.subtemp.signinviews

object ClickedWatchIntroVideoEvent : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.ClickedWatchIntroVideo
}
