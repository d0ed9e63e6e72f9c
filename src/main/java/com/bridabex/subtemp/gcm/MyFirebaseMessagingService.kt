/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. Freshchat messages are passed to
 * the Freshchat SDK. Other messages have their title, body and id read from the data map. Below
 * Android O they are shown at once through displayNotification; from O on they are handed as
 * extras to a JobScheduler job for NotificationJobScheduler. A new token is saved to preferences
 * and passed to UploadApnsTokenHelper, and a separate Freshchat push token is fetched, stored and
 * registered.
 */
package com.bridabex.subtemp.gcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.PersistableBundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.Prefs
import com.bridabex.subtemp.utilities.ZYLog

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Called for each incoming message; nothing is sent back to the sender, and a message can end
     * up shown directly, scheduled as a job, given to Freshchat, or dropped.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Check if the message is a Freshchat Notification or not
        if (Freshchat.isFreshchatNotification(message)) {
            Freshchat.handleFcmMessage(this, message)
        }
        else {
            // message received from our FCM server
            val data = message.data
            Log.d(TAG, "Received FCM message: " + data)
            var title = data["title"]
            // Missing keys fall back to an empty title, an empty body and the id "0", so the later
            // steps never receive null, and a missing id becomes notification id 0.
            if (title == null)
                title = ""
            var body = data["body"]
            if (body == null)
                body = ""
            var id = data["id"]
            if (id == null)
                id = "0"
            // Before Android O the notification is posted straight from this service; from O on
            // the same three strings travel to the job under the EXTRA_ keys.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                displayNotification(title, body, id)
            } else {
                val componentName = ComponentName(this, NotificationJobScheduler::class.java)
                // The job id is taken from the message id, so each message gets its own job and
                // does not replace one that has not run yet.
                val jobId = (message.messageId ?: System.nanoTime().toString()).hashCode()
                val builder = JobInfo.Builder(jobId, componentName)
                val extras = PersistableBundle()
                extras.putString(EXTRA_TITLE, title)
                extras.putString(EXTRA_BODY, body)
                extras.putString(EXTRA_ID, id)
                builder.setExtras(extras)
                // If the JobScheduler service is unavailable, the message is dropped and no
                // notification is shown.
                val manager = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
                if (manager != null) {
                    // A zero minimum latency lets the job become eligible right away, though the
                    // system still picks when it runs.
                    builder.setMinimumLatency(0)
                    manager.schedule(builder.build())
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Received FCM token: " + token)
        // push token needs to be uploaded to the server, if needed
        uploadFCMToken(token)
        // Check if the Chat ID is set or not
        if ("YOUR_FRESHCHAT_APP_ID".isNotEmpty()) {
            // Send FCM Token to Freshchat
            // token needs to be forwarded to Freshchat, so that we can send messages for this user
            val senderId = "YOUR_FCM_SENDER_ID"
            val scope = "FCM"
            // This token is requested with its own sender id and the "FCM" scope, apart from the
            // token passed into this method.
            val pushToken = FirebaseInstanceId.getInstance().getToken(senderId, scope)
            // The result is stored in preferences even when it is null, but only a non-null token
            // is registered with Freshchat.
            Preferences.setChatPushDeviceToken(SubWayApplication.getAppContext(), pushToken)
            if (pushToken != null)
                Freshchat.getInstance(SubWayApplication.getAppContext()).setPushRegistrationToken(pushToken)
        }
    }

    companion object {
        const val TAG = "FCM"
        const val EXTRA_TITLE = "title"
        const val EXTRA_BODY = "body"
        const val EXTRA_ID = "id"

        /**
         * Builds a notification that opens MainActivity when tapped and removes itself on tap,
         * then posts it under the id parsed from the message; it needs only the application
         * context, so any caller can use it.
         */
        fun displayNotification(title: String, body: String, id: String) {
            val context: Context = SubWayApplication.getAppContext()
            // From Android M on, the PendingIntent is marked immutable, and FLAG_UPDATE_CURRENT
            // reuses the single request-code-0 intent instead of creating a new one; older
            // versions pass no flags.
            val intent: PendingIntent = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent(context, MainActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                else -> {
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent(context, MainActivity::class.java),
                        0
                    )
                }
            }
            val tintColor = ContextCompat.getColor(context, R.color.notificationTint)

            val builder: NotificationCompat.Builder = NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setColor(tintColor)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(NotificationCompat.BigTextStyle()
                            .bigText(body))
                    .setContentIntent(intent)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
            // Builder priority only matters on devices without notification channels; from O on
            // the system uses the channel importance set below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                builder.priority = Notification.PRIORITY_HIGH
            } else {
                builder.priority = NotificationManagerCompat.IMPORTANCE_HIGH
            }

            val manager: NotificationManager? = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (manager != null) {
                // A non-numeric id leaves the notification id at 0: for example "42" gives 42 but
                // "abc" gives 0. Notifications posted with the same id replace one another.
                var notifId = 0
                try {
                    notifId = Integer.parseInt(id)
                } catch (ignored: NumberFormatException) {
                }
                // Notification channels are required from Android O on. The channel id given here
                // must match the one set on the builder at the end of this block, or the
                // notification is not tied to this channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannelID = "my_channel_01" // The id of the channel.
                    val importance = NotificationManager.IMPORTANCE_HIGH // Importance
                    val notificationChannel = NotificationChannel(notificationChannelID, "Reminder", importance)
                    manager.createNotificationChannel(notificationChannel)

                    // Configure the notification channel.
                    notificationChannel.description = "Channel description"
                    notificationChannel.enableLights(true)
                    notificationChannel.lightColor = Color.BLUE
                    notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                    notificationChannel.enableVibration(true)
                    manager.createNotificationChannel(notificationChannel)
                    builder.setChannelId(notificationChannelID)
                }
                manager.notify(notifId, builder.build())
            }
        }

        @JvmStatic
        fun uploadFCMToken(gcmToken: String) {
            val context = SubWayApplication.getAppContext()
            // The upload helper runs only when Prefs reports that the token was saved; otherwise
            // the failure is logged and nothing is retried.
            if (Prefs.setGcmToken(context, gcmToken)) {
                val uploadApnsTokenHelper = UploadApnsTokenHelper()
                uploadApnsTokenHelper.uploadApnsToken(context)
            } else {
                ZYLog.log("FCM: unrecoverable error when uploading gcm, the token was not saved properly to prefs.")
            }
        }
    }
}
