// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not served
// here): a push message and its data payload.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
