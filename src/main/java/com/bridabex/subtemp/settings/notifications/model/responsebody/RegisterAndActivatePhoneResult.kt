package com.bridabex.subtemp.settings.notifications.model.responsebody

/**
 * Answer to a phone registration or activation: status 0 means done; id names the registration.
 */
class RegisterAndActivatePhoneResult(
    val status: Int? = null,
    val warningMessage: String? = null,
    val id: String? = null,
    val lineNumber: String? = null,
    val countryCode: String? = null,
    val countryPhoneCode: String? = null,
    val ownerName: String? = null
)
