package com.bridabex.subtemp.signinviews.fingerprint

import android.annotation.TargetApi
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.security.keystore.KeyProperties
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * Encrypts the access code with the key store key once a fingerprint has unlocked the cipher, and
 * decrypts it again (the encrypted text is Base64, as saved in the preferences).
 */
@TargetApi(Build.VERSION_CODES.M)
class CryptoHelper(private val keyStoreHelper: KeyStoreHelper) {

    /** A cipher for [mode] (Cipher.ENCRYPT_MODE or DECRYPT_MODE) wrapped for the fingerprint prompt; null if it can't be set up. */
    fun createCryptoObject(mode: Int): FingerprintManager.CryptoObject? = try {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val key = keyStoreHelper.getOrCreateKey()
        if (mode == Cipher.ENCRYPT_MODE) {
            cipher.init(Cipher.ENCRYPT_MODE, key)
        } else {
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(keyStoreHelper.iv ?: ByteArray(16)))
        }
        FingerprintManager.CryptoObject(cipher)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun encrypt(cryptoObject: FingerprintManager.CryptoObject, text: String): ByteArray {
        val cipher = cryptoObject.cipher
        val encrypted = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        keyStoreHelper.iv = cipher.iv
        return encrypted
    }

    fun decrypt(cryptoObject: FingerprintManager.CryptoObject, encryptedBase64: String): String =
        String(cryptoObject.cipher.doFinal(Base64.decode(encryptedBase64, Base64.NO_WRAP)), Charsets.UTF_8)

    companion object {
        internal const val TRANSFORMATION =
            KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7
    }
}
