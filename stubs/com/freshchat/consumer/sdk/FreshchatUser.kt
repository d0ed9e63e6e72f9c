// Stand-in for com.freshchat.consumer.sdk.FreshchatUser (Freshchat support chat SDK, not served
// here): the chat user's contact details.
package com.freshchat.consumer.sdk

class FreshchatUser {
    var firstName: String? = null
        private set
    var email: String? = null
        private set
    var phone: String? = null
        private set

    fun setFirstName(firstName: String?): FreshchatUser = apply { this.firstName = firstName }

    fun setEmail(email: String?): FreshchatUser = apply { this.email = email }

    fun setPhone(countryCode: String?, phone: String?): FreshchatUser =
        apply { this.phone = listOfNotNull(countryCode, phone).joinToString(" ") }
}
