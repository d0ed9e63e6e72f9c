/*
 * Turns the framework's fingerprint callbacks into FingerPrintAuthorizationResult values and hands
 * each one to a single lambda, which authorize uses to emit items. Both errors and non-matching
 * fingers report Failure, while a match reports Success with the scan's CryptoObject.
 */
package com.bridabex.subtemp.signinviews.fingerprint

import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
class FingerprintHandler(
    var authenticationResult: (FingerPrintAuthorizationResult) -> Unit
) :
    FingerprintManager.AuthenticationCallback() {
    val TAG = "FingerprintHandler"
    /**
     * Errors end scanning and report a failure; help messages only call super, so the caller gets no result for them.
     */
    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        super.onAuthenticationError(errMsgId, errString)
        Log.d(TAG,"error")
        authenticationResult.invoke(FingerPrintAuthorizationResult.Failure())
    }

    /**
     * A rejected finger is not fatal: the sensor keeps listening, so this Failure may be followed
     * by more results.
     */
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        Log.d(TAG,"failed")
        authenticationResult.invoke(FingerPrintAuthorizationResult.Failure())

    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        super.onAuthenticationHelp(helpMsgId, helpString)
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        Log.d(TAG,"succeeded")
        // This is the CryptoObject that was passed to authenticate, and its cipher is now usable.
        val cryptoObject = result.cryptoObject
        authenticationResult.invoke(FingerPrintAuthorizationResult.Success(cryptoObject))
    }
}
