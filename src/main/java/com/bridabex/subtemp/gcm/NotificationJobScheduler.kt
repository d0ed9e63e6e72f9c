package com.bridabex.subtemp.gcm

import android.app.job.JobParameters
import android.app.job.JobService

/**
 * Posts a push message handed over by MyFirebaseMessagingService (from O on) as a notification;
 * title, body and id come in the job's extras.
 */
class NotificationJobScheduler : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        val extras = params.extras
        MyFirebaseMessagingService.displayNotification(
            extras.getString(MyFirebaseMessagingService.EXTRA_TITLE) ?: "",
            extras.getString(MyFirebaseMessagingService.EXTRA_BODY) ?: "",
            extras.getString(MyFirebaseMessagingService.EXTRA_ID) ?: "0"
        )
        // The work is done here, so the job needs no more time.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean = false
}
