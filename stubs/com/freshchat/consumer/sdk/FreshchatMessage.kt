// Stand-in for com.freshchat.consumer.sdk.FreshchatMessage (Freshchat support chat SDK, not
// served here): a message to the support chat and its tag.
package com.freshchat.consumer.sdk

class FreshchatMessage {
    var tag: String? = null
        private set
    var message: String? = null
        private set

    fun setTag(tag: String?): FreshchatMessage = apply { this.tag = tag }

    fun setMessage(message: String?): FreshchatMessage = apply { this.message = message }
}
