// Stand-in for com.freshchat.consumer.sdk.Freshchat (Freshchat support chat SDK, not served
// here). No chat service reaches this host: chat pushes are recognised by their data, kept, and
// showing conversations opens no screen (there is no chat to show), it only logs the request.
package com.freshchat.consumer.sdk

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.RemoteMessage

class Freshchat private constructor() {
    private var pushRegistrationToken: String? = null

    fun setPushRegistrationToken(token: String) {
        pushRegistrationToken = token
    }

    companion object {
        private const val TAG = "Freshchat"
        private val instance = Freshchat()
        private val receivedMessages = mutableListOf<Map<String, String>>()

        @JvmStatic
        fun getInstance(context: Context): Freshchat = instance

        /** A chat push carries source "freshchat" in its data. */
        @JvmStatic
        fun isFreshchatNotification(message: RemoteMessage): Boolean = message.data["source"] == "freshchat"

        @JvmStatic
        fun handleFcmMessage(context: Context, message: RemoteMessage) {
            synchronized(receivedMessages) { receivedMessages.add(message.data) }
            Log.i(TAG, "Chat message received: ${message.data}")
        }

        @JvmStatic
        fun showConversations(context: Context, options: ConversationOptions) {
            Log.i(TAG, "No chat service here; conversations tagged ${options.tags} not shown")
        }
    }
}
