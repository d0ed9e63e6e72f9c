/*
 * Starts a background NotifyThread named "FCM Upload" whose only work is writing a log line, so no
 * token is sent anywhere. uploadFCMToken calls it after the token is saved to preferences.
 */
package com.bridabex.subtemp.gcm

import android.content.Context
import com.bridabex.subtemp.realm.NotifyThread
import com.bridabex.subtemp.utilities.ZYLog

class UploadApnsTokenHelper {
    fun uploadApnsToken(context: Context) {
        object : NotifyThread("FCM Upload") {
            override fun doRun() {
                // Tokens are not uploaded in this build
                ZYLog.log("FCM: do not send apns for Acme Probes")
            }
        }.start()
    }

    companion object {
        private const val MAX_RETRY = 3
    }
}
