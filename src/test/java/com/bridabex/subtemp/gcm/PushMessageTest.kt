/*
 * Delivers a Firebase messaging intent carrying title, body and id extras to
 * MyFirebaseMessagingService. It checks that this left a pending job for NotificationJobScheduler,
 * then runs that job's work by hand and reads the posted notification from Robolectric's
 * NotificationManager shadow.
 */
package com.bridabex.subtemp.gcm

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    /**
     * Stops the global Koin context so it does not carry over into the next test.
     */
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    @Test
    fun aPushMessageIsScheduledAndShownAsANotification() {
        val app = RuntimeEnvironment.getApplication()
        val push = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("title", "Cooler too warm").putExtra("body", "Walk-in cooler at 9 °C").putExtra("id", "7")
        // Flags 0 and start id 1, as the system would start the service with the push.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)

        // single() fails unless exactly one such job was scheduled.
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
            .single { it.service.className == NotificationJobScheduler::class.java.name }
        // What the job does when the system runs it.
        MyFirebaseMessagingService.displayNotification(job.extras.getString("title")!!, job.extras.getString("body")!!, job.extras.getString("id")!!)

        // single() fails unless exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Cooler too warm", shadowOf(shown).contentTitle)
        assertEquals("Walk-in cooler at 9 °C", shadowOf(shown).contentText)
    }
}
