/*
 * Feedback query that gets the optional fingerprint sign-in options alert from the sign-in state
 * through showFingerPrintSignInOptions.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.rxfeedback.Alert
import org.notests.rxfeedback.Optional

object ShowFingerPrintSignInOptionsFeedback : Function1<SignInState, Optional<Alert<SignInEvent>>> {
    override fun invoke(it: SignInState): Optional<Alert<SignInEvent>> = it.showFingerPrintSignInOptions()
}
