package com.bridabex.subtemp.email

import android.accounts.AccountManager
import android.text.TextUtils
import android.util.Patterns
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getSendEmailsUsingDeviceClient

/**
 * True only if the device-client setting is on and some account name is an email address; no
 * accounts gives false.
 */
fun canSendEmailFromDevice(): Boolean {
    val emailPattern = Patterns.EMAIL_ADDRESS
    val accounts = AccountManager.get(SubWayApplication.getAppContext()).accounts
    val hasEmailAccount = accounts.map { account ->
        emailPattern.matcher(account.name).matches()
    }.any { it }
    return UserDefaults().getSendEmailsUsingDeviceClient() && hasEmailAccount
}


fun isUserSignedIn(): Boolean {
    return Preferences.zyToken.isNotEmpty()
}

/**
 * Empty input is false without running the pattern.
 */
fun isValidEmail(target: CharSequence): Boolean {
    return if (TextUtils.isEmpty(target)) {
        false
    } else {
        android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }
}
