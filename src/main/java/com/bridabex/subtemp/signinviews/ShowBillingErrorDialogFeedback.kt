/*
 * Feedback query that gets the optional billing-error alert from the sign-in state through
 * showBillingErrorDialog.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.rxfeedback.Alert
import org.notests.rxfeedback.Optional

object ShowBillingErrorDialogFeedback : Function1<SignInState, Optional<Alert<SignInEvent>>> {
    override fun invoke(it: SignInState): Optional<Alert<SignInEvent>> = it.showBillingErrorDialog()
}
