/*
 * Converts a fingerprint authorization result into a sign-in event. On success it reads the stored
 * store number, encrypted access code and tenant from UserDefaults, decrypts the code with the
 * result's crypto object, and emits ReadCredentials. Every other outcome yields
 * CanceledReadingCredentials.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.signinviews.fingerprint.AuthorizationResult
import com.bridabex.subtemp.signinviews.fingerprint.CryptoHelper
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getEncryptedAccessCode
import com.bridabex.subtemp.utilities.getStoreNumberForFingerPrint
import com.bridabex.subtemp.utilities.getTenantIdForAuthentication

/**
 * Decryption needs the cryptoObject carried by a Succeeded result, so it runs only in that branch.
 */
internal class DecryptStoredCredentials(private val cryptoHelper: CryptoHelper) : Function1<AuthorizationResult, SignInEvent> {
    override fun invoke(result: AuthorizationResult): SignInEvent = when (result) {
        is AuthorizationResult.Succeeded -> {
            val restaurantNumber = UserDefaults().getStoreNumberForFingerPrint()
            val encryptedBytesAsString = UserDefaults().getEncryptedAccessCode()
            // Decryption runs before the tenant check, so it happens even when no tenant is stored
            // and its result is then dropped.
            val decodedString = cryptoHelper.decrypt(result.cryptoObject, encryptedBytesAsString)
            val tenant = UserDefaults().getTenantIdForAuthentication()

            // A missing tenant is handled like a cancel rather than emitting credentials without a
            // tenant.
            if (tenant != null) {
                SignInEvent.ReadCredentials(restaurantNumber, decodedString, tenant)
            } else {
                SignInEvent.CanceledReadingCredentials
            }
        }

        is AuthorizationResult.Canceled -> SignInEvent.CanceledReadingCredentials

        is AuthorizationResult.Failed -> SignInEvent.CanceledReadingCredentials
    }
}
