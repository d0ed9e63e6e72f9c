/*
 * Checks whether fingerprint sign-in can run, and wraps one FingerprintManager scan in an RxJava
 * Observable. authorize first runs the support check, which stores the system manager in the
 * companion field. It then builds a CryptoObject through CryptoHelper, starts authentication and
 * emits every handler result as an item. Disposing the subscription cancels the scan through its
 * CancellationSignal.
 */
package com.bridabex.subtemp.signinviews.fingerprint

import android.Manifest
import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.hardware.fingerprint.FingerprintManager.CryptoObject
import android.os.Build
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import com.bridabex.subtemp.SubWayApplication
import io.reactivex.Observable
import javax.crypto.Cipher

@TargetApi(Build.VERSION_CODES.M)
class FingerPrintAuthorization {
    companion object {

        /**
         * Shared by all instances; each check on API 23 or later overwrites it, and authorize
         * reads it right after its own check returned true.
         */
        var fingerprintManager: FingerprintManager? = null

        /**
         * Mode value that selects encryption; configureCryptoObject compares authorize's mode
         * argument against it.
         */
        val FINGERPRINT_AUTH_STAGE_AUTHENTICATING = 1

        // Also stores the system FingerprintManager for later authentication.
        fun checkFingerPrintSupportedOnThisDevice(): Boolean {
            val context = SubWayApplication.getAppContext()
            // Below API 23 the fingerprint service does not exist, so the check returns false and
            // leaves the field unchanged.
            if (Build.VERSION.SDK_INT >= 23) {
                val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
                fingerprintManager = context.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager
                // A null manager skips this block and falls through to false, so a true result
                // means the stored manager is non-null.
                fingerprintManager?.let { manager ->
                    if (keyguardManager == null) return false
                    try {
                        // All four conditions must hold: detected hardware, enrolled prints, a
                        // secure lock screen and the granted permission.
                        if (!manager.isHardwareDetected) return false
                        if (!manager.hasEnrolledFingerprints()) return false
                        if (!keyguardManager.isKeyguardSecure) return false
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.USE_FINGERPRINT
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return false
                        }
                        return true
                    } catch (se: SecurityException) {
                        se.printStackTrace()
                    }
                    return true
                }
            }
            return false
        }
    }

    fun authorize(
        mode: Int,
        cryptoHelper: CryptoHelper
    ): Observable<FingerPrintAuthorizationResult> {
        return Observable.create { emitter ->
            if (checkFingerPrintSupportedOnThisDevice()) {
                val cryptoObject = configureCryptoObject(mode, cryptoHelper)
                val cancellationSignal = CancellationSignal()
                val fingerprintHandler =
                    FingerprintHandler(authenticationResult = {
                        emitter.onNext(it)
                    })
                doAuth(fingerprintManager!!, cryptoObject, cancellationSignal, fingerprintHandler)
                // Disposing the subscription cancels the signal, which stops the sensor from
                // listening.
                emitter.setCancellable { cancellationSignal.cancel() }
            }
        }
    }

    /**
     * Only mode 1 encrypts; any other value, for example 0 or 2, yields a decrypt-mode
     * CryptoObject.
     */
    private fun configureCryptoObject(mode: Int, cryptoHelper: CryptoHelper) =
        if (mode == FINGERPRINT_AUTH_STAGE_AUTHENTICATING)
            cryptoHelper.createCryptoObject(Cipher.ENCRYPT_MODE) else
            cryptoHelper.createCryptoObject(Cipher.DECRYPT_MODE)

    private fun doAuth(
        fingerprintManager: FingerprintManager,
        cryptoObject: CryptoObject?,
        cancellationSignal: CancellationSignal, fingerprintHandler: FingerprintHandler
    ) {
        try {
            // Passes flags 0 and a null Handler; results reach the subscriber only through
            // fingerprintHandler, so a SecurityException caught here produces no item.
            fingerprintManager.authenticate(
                cryptoObject,
                cancellationSignal,
                0,
                fingerprintHandler,
                null
            )
        } catch (se: SecurityException) {
        }
    }
}
