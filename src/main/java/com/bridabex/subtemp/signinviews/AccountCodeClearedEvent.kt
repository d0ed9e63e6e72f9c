/*
 * Maps a clear action to an account-code change carrying an empty string.
 */
package com.bridabex.subtemp.signinviews

object AccountCodeClearedEvent : Function1<Unit, SignInEvent> {
    override fun invoke(unit: Unit): SignInEvent = SignInEvent.AccountCodeTextChanged(text = "")
}
