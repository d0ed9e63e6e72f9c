// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID, not served here).
// No registration service reaches this host: this instance makes its own token, one per
// process, and one per sender and scope.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseInstanceId private constructor() {
    private val tokens = mutableMapOf<String, String>()

    /** The token for the app's default sender. */
    fun getToken(): String? = getToken("", "*")

    @Synchronized
    fun getToken(senderId: String, scope: String): String? =
        tokens.getOrPut("$senderId/$scope") { UUID.randomUUID().toString().replace("-", "") }

    fun getInstanceId(): Task<InstanceIdResult> = Task.forResult(InstanceIdResult(getToken()!!))

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = instance
    }
}
