package com.bridabex.subtemp.settings.notifications.model.requestbody

/**
 * Activation code texted for the registration id.
 */
class VerifyPhoneBody {
    var id: String? = null
    var activationCode: String? = null
}
