/*
 * Selects from sign-in state an Optional Alert, typed by SignInEvent, for the tenant-info error
 * dialog.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.rxfeedback.Alert

import org.notests.rxfeedback.Optional

object ShowTenantInfoErrorDialogFeedback : Function1<SignInState, Optional<Alert<SignInEvent>>> {
    override fun invoke(state: SignInState): Optional<Alert<SignInEvent>> = state.showTenantInfoErrorDialog()
}
