// Stand-in for com.freshchat.consumer.sdk.Freshchat (Freshchat support chat SDK, not served
// here). No chat service reaches this host: the push token and chat pushes (recognised by their
// data), the user's details and sent messages are only logged, and showing conversations opens
// no screen (there is no chat to show), it only logs the request.
package com.freshchat.consumer.sdk

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.RemoteMessage

class Freshchat private constructor() {

    private var chatUser = FreshchatUser()

    val user: FreshchatUser
        get() = chatUser

    fun setUser(user: FreshchatUser) {
        chatUser = user
        Log.i(TAG, "User set: ${user.firstName}, ${user.email}, ${user.phone}")
    }

    fun setPushRegistrationToken(token: String) {
        Log.i(TAG, "Push token registered: $token")
    }

    companion object {
        private const val TAG = "Freshchat"
        private val instance = Freshchat()

        @JvmStatic
        fun getInstance(context: Context): Freshchat = instance

        /** A chat push carries source "freshchat" in its data. */
        @JvmStatic
        fun isFreshchatNotification(message: RemoteMessage): Boolean = message.data["source"] == "freshchat"

        @JvmStatic
        fun handleFcmMessage(context: Context, message: RemoteMessage) {
            Log.i(TAG, "Chat message received: ${message.data}")
        }

        @JvmStatic
        fun sendMessage(context: Context, message: FreshchatMessage) {
            Log.i(TAG, "No chat service here; message tagged ${message.tag} not sent: ${message.message}")
        }

        @JvmStatic
        fun showConversations(context: Context, options: ConversationOptions) {
            Log.i(TAG, "No chat service here; conversations tagged ${options.tags} not shown")
        }
    }
}
