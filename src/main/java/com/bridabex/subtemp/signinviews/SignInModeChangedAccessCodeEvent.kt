/*
 * Maps a Unit signal to a SignInModeChanged event that selects the strategy's access-code mode at
 * index 1, while the user-ID event uses index 0.
 */
package com.bridabex.subtemp.signinviews

class SignInModeChangedAccessCodeEvent(private val zySignInStrategy: ZYSignInStrategy)
    : Function1<Unit, SignInEvent.SignInModeChanged> {
    override fun invoke(it: Unit): SignInEvent.SignInModeChanged {
        return SignInEvent.SignInModeChanged(zySignInStrategy.accessCodeMode, 1)
    }
}
