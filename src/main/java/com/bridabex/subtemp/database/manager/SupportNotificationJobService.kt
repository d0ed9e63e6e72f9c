/*
 * Sends stored notification records through SVNotificationService from a background job.
 * scheduleSyncJob queues job id 3 unless one is already pending. The system then calls onStartJob,
 * which launches performSync on a main-scope coroutine and reports the work as still running.
 * performSync moves to its own single thread and opens the default Realm. It rebuilds each
 * record's notification from its JSON, with an optional file attachment, and sends it. Records
 * that fail to parse or to send are deleted. It then closes Realm and calls jobFinished.
 */
package com.bridabex.subtemp.database.manager

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.bridabex.subtemp.realm.pojos.SVNotifSync
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.services.SVNotificationService
import com.bridabex.subtemp.utilities.JobUtils
import com.bridabex.subtemp.utilities.ZYLog
import io.realm.Realm
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class SupportNotificationJobService : JobService() {

    companion object {
        @JvmStatic
        fun scheduleSyncJob(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // The same id 3 is used for this check and for the JobInfo, so repeated calls while
            // the job is pending queue nothing new.
            if (JobUtils.isJobScheduled(scheduler, 3)) {
                ZYLog.logNoFormat("Job to sync support data already scheduled, ignoring this job")
                return
            }
            ZYLog.logNoFormat("Scheduling job to sync support data")
            val jobService = ComponentName(context, SupportNotificationJobService::class.java)
            // A zero minimum latency lets the system run the job as soon as its own constraints
            // allow.
            val jobInfo = JobInfo.Builder(3, jobService)
                .setMinimumLatency(0)
                .build()
            scheduler.schedule(jobInfo)
        }

        /**
         * Held in the companion object, so a single value is shared by every instance in the
         * process.
         */
        var paused : Boolean = false
    }

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        val coroutineScope = MainScope()
        coroutineScope.launch {
            performSync(jobParameters)
        }
        // Returning true tells JobScheduler the work continues asynchronously, so the job stays
        // active until performSync calls jobFinished.
        return true
    }

    /**
     * Returning true asks the system to reschedule the job if it is stopped before finishing.
     */
    override fun onStopJob(jobParameters: JobParameters): Boolean = true

    suspend fun performSync(jobParameters: JobParameters?) {
        // The use block closes the dedicated dispatcher when it ends, and Realm is opened and
        // closed on that one thread, as Realm instances are bound to their creating thread.
        return newSingleThreadContext("SVNotificationManager").use { dispatcher -> withContext(dispatcher) {
            val context = this@SupportNotificationJobService
            val realm = Realm.getDefaultInstance()
            Log.d("SVNotificationManager", "Performing log sync")
            val thisService = SupportNotificationJobService()
            val notificationService = SVNotificationService()
            notificationsToSync(realm).forEach {
                // Entries whose JSON can't be parsed or whose sending fails are dropped
                val jsonObj: JSONObject
                val notifToSend: SVNotificationService.SVNotification
                try {
                    jsonObj = JSONObject(it.json)
                    notifToSend = notificationService.loadNotification(context, jsonObj)
                    // A null or empty path means the notification is sent with no attachment.
                    if (!it.file.isNullOrEmpty()) {
                        notifToSend.attachment = File(it.file)
                    }

                } catch (e: JSONException) {
                    ZYLog.log(e.message)
                    e.printStackTrace()
                    // Malformed JSON cannot succeed on a later run, so the record is deleted and
                    // the loop moves on.
                    thisService.delete(realm, it.id.toLong())
                    return@forEach
                }
                try {
                    notificationService.sendNotificationNow(context, notifToSend)
                } catch (t: Throwable) {
                    ZYLog.log(t.message)
                    t.printStackTrace()
                    // On a send failure both the record and its attachment file are removed, so
                    // the next run does not retry it.
                    thisService.delete(realm, it.id.toLong())
                    notifToSend.attachment?.delete()
                }
            }
            // Clean up resources and mark job as finished
            realm.close()
            // Passing false asks for no reschedule, so a new run needs another scheduleSyncJob
            // call.
            this@SupportNotificationJobService.jobFinished(jobParameters, false)
            return@withContext
        } }
    }


    /**
     * Narrows the Long back to Int to match the id field and deletes the first match inside a
     * transaction; if nothing matches, the safe call does nothing.
     */
    fun delete(realm: Realm, rowIndex: Long) {

        realm.transaction {
            realm.where(SVNotifSync::class.java).equalTo("id", rowIndex.toInt()).findFirst()?.deleteFromRealm()
        }
    }


    /**
     * Returns every stored record unfiltered; the caller must use it on the thread that owns the
     * realm.
     */
    fun notificationsToSync(realm: Realm): List<SVNotifSync> {
        return realm.where(SVNotifSync::class.java).findAll()
    }


}
