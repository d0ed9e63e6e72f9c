/*
 * Selects the loading dialog's Optional text from sign-in state for the feedback loop.
 */
package com.bridabex.subtemp.signinviews

import org.notests.rxfeedback.Optional

object LoadingDialogFeedback : Function1<SignInState, Optional<String>> {
    override fun invoke(state: SignInState): Optional<String> = state.loadingDialog()
}
