package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString

/**
 * Why a sign-in failed; the reason gives the title of the alert that shows the failure.
 */
enum class SignInFailureReason {
    NoAuthorizedStores,
    Other;

    val errorTitle: String
        get() = when (this) {
            NoAuthorizedStores -> getString(R.string.error)
            Other -> getString(R.string.sign_in_failed)
        }
}
