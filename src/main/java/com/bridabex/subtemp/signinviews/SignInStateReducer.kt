package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.signinviews.fingerprint.FingerPrintAuthorization
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getFingerPrintOptions
import com.bridabex.subtemp.utilities.isEnabledFingerPrintAlert

/**
 * Reducer functions for SignIn state transitions
 */

private fun isFingerPrintOptionEnabled(): Boolean {
    // All three must hold. A stored fingerprint option other than skipped or enabled turns the
    // option off.
    return FingerPrintAuthorization.checkFingerPrintSupportedOnThisDevice() &&
            UserDefaults().isEnabledFingerPrintAlert() &&
            (UserDefaults().getFingerPrintOptions() == SignInState.FingerPrintOptions.skipped || UserDefaults().getFingerPrintOptions() == SignInState.FingerPrintOptions.enabled)
}

/**
 * After the license agreement, selects the only authorized store for config update,
 * or routes the user to the store screen when there are several
 */
fun SignInState.updateStateAfterLicenseAgreement() {
    val authorizedStores = SignInState.authorizedStores()
    // Exactly one authorized store gets a config update. Zero stores also goes to the store
    // screen, not only several.
    if (authorizedStores.size == 1) {
        updateConfigStore = authorizedStores.firstOrNull()
    } else {
        route = SignInState.Route.StoreActivity(null)
    }
}
