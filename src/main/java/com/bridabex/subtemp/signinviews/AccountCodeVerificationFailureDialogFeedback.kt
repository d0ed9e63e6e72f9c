/*
 * Feedback query that gets the optional account-code verification failure alert from the sign-in
 * state, delegating to accountCodeVerificationFailureDialog.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.rxfeedback.Alert
import org.notests.rxfeedback.Optional

object AccountCodeVerificationFailureDialogFeedback : Function1<SignInState, Optional<Alert<SignInEvent>>> {
    override fun invoke(it: SignInState): Optional<Alert<SignInEvent>> {
        return it.accountCodeVerificationFailureDialog()
    }
}
