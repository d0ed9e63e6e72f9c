/*
 * Maps a Unit signal to a SignInModeChanged event that selects the strategy's user-ID mode at
 * index 0, while the access-code event uses index 1.
 */
package com.bridabex.subtemp.signinviews

class SignInModeChangedUserIdEvent(private val zySignInStrategy: ZYSignInStrategy)
    : Function1<Unit, SignInEvent.SignInModeChanged> {
    override fun invoke(it: Unit): SignInEvent.SignInModeChanged {
        return SignInEvent.SignInModeChanged(zySignInStrategy.userIdMode, 0)
    }
}
