/*
 * Feedback query that gets the optional demo-mode alert from the sign-in state through
 * showDemoModeDialog.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.rxfeedback.Alert
import org.notests.rxfeedback.Optional

object ShowDemoModeDialogFeedback : Function1<SignInState, Optional<Alert<SignInEvent>>> {
    override fun invoke(it: SignInState): Optional<Alert<SignInEvent>> = it.showDemoModeDialog()
}
