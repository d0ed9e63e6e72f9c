package com.bridabex.subtemp.services.common

/**
 * The ways a tenant lets its users sign in (part of TenantInfo.loginSettings): by partner id, by
 * user name, by access code; fingerprint and PIN sign-in flags.
 */
data class TenantLoginMethods(
    val accessCode: Boolean = false,
    val partnerId: Boolean = false,
    val username: Boolean = false,
    val loginWithAccessCode: Boolean = false,
    val loginWithFingerprint: Boolean = false,
    val loginWithPin: Boolean = false,
)
