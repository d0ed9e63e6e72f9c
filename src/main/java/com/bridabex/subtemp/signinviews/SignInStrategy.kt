/*
 * Sets the contract each sign-in strategy meets: list its modes, run a sign-in that reports
 * through a completion callback, and expand shortcut text into field values.
 */
package com.bridabex.subtemp.signinviews

import androidx.fragment.app.FragmentActivity

/**
 * Strategy interface for handling different sign-in methods
 */
interface SignInStrategy {
    /**
     * May contain null entries; the reducer skips nulls when it picks a default mode.
     */
    fun signInModes(): List<SignInMode?>
    fun signIn(
        context: FragmentActivity,
        method: SignInMethod,
        mode: SignInMode,
        fields: Map<SignInField, String>,
        completion: (SignInResult) -> Unit
    )
    fun fillFieldsFromShortcut(
        mode: SignInMode,
        fieldKey: String,
        shortcutText: String
    ): Map<SignInField, String>
}
