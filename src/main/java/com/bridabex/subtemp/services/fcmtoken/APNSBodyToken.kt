/*
 * Upload body pairing an APNS token with a language string.
 */
package com.bridabex.subtemp.services.fcmtoken

data class APNSBodyToken(
        val apnsToken: String,
        val language: String)
