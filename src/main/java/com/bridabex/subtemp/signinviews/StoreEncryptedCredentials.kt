/*
 * Persists fingerprint-protected credentials after a successful authorization. It saves the store
 * number and tenant as given, and the access code encrypted with the result's crypto object, then
 * emits CredentialsSaved. A canceled or failed authorization writes nothing and yields
 * CanceledSavingCredentials.
 */
package com.bridabex.subtemp.signinviews

import android.util.Base64

import com.bridabex.subtemp.signinviews.fingerprint.AuthorizationResult
import com.bridabex.subtemp.signinviews.fingerprint.CryptoHelper
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.setEncryptedAccessCode
import com.bridabex.subtemp.utilities.setStoreNumberForFingerPrint
import com.bridabex.subtemp.utilities.setTenantIdForAuthentication

/**
 * savedCredentials is fixed at construction, so each instance stores the same set of credentials
 * however many results it handles.
 */
internal class StoreEncryptedCredentials(private val savedCredentials: FingerprintCredentials, private val cryptoHelper: CryptoHelper) : Function1<AuthorizationResult, SignInEvent> {
    override fun invoke(result: AuthorizationResult): SignInEvent = when (result) {
        is AuthorizationResult.Succeeded -> {
            // set the restaurant number first
            UserDefaults().setStoreNumberForFingerPrint(savedCredentials.restaurantNumber)

            // encrypt the access code
            val encryptedBytes = cryptoHelper.encrypt(result.cryptoObject, savedCredentials.accessCode)

            // encode the encrypted bytes as Base64 to save in user defaults
            val encryptedBytesAsString = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
            // NO_WRAP keeps the Base64 text on a single line with no trailing newline before it is
            // stored; each write here builds a new UserDefaults instance.
            UserDefaults().setEncryptedAccessCode(encryptedBytesAsString)

            // store the tenant used for authentication
            UserDefaults().setTenantIdForAuthentication(savedCredentials.tenant)

            // Success is reported only after all three values have been written.
            SignInEvent.CredentialsSaved
        }

        is AuthorizationResult.Canceled -> SignInEvent.CanceledSavingCredentials

        is AuthorizationResult.Failed -> SignInEvent.CanceledSavingCredentials
    }
}
