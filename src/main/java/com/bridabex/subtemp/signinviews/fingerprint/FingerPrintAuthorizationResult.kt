/*
 * Result type emitted by authorize: Success carries the authenticated CryptoObject, and Failure
 * carries nothing.
 */
package com.bridabex.subtemp.signinviews.fingerprint

import android.hardware.fingerprint.FingerprintManager

sealed class FingerPrintAuthorizationResult {
    data class Success(val cryptoObject: FingerprintManager.CryptoObject) : FingerPrintAuthorizationResult()
    class Failure: FingerPrintAuthorizationResult()
}
