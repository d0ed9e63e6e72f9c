package com.bridabex.subtemp.settings.notifications.model.requestbody

/**
 * Phone number to register; the server texts an activation code to it.
 */
class RegisterPhoneBody {
    var countryCode: String? = null
    var lineNumber: String? = null
    var countryPhoneCode: String? = null
    var ownerName: String? = null
}
