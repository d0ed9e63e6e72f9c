/*
 * Three possible outcomes of a fingerprint attempt; only Succeeded carries the CryptoObject that
 * the scan unlocked.
 */
package com.bridabex.subtemp.signinviews.fingerprint

import android.hardware.fingerprint.FingerprintManager

sealed class AuthorizationResult {
    class Succeeded(val cryptoObject: FingerprintManager.CryptoObject) : AuthorizationResult()
    object Canceled: AuthorizationResult()
    object Failed: AuthorizationResult()

}
