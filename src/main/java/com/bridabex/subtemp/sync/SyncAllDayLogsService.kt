/*
 * Runs an automatic upload of all day logs for the current store as a JobScheduler job.
 * scheduleJob enqueues it under a fixed job id with no minimum delay. onStartJob hands the work to
 * SyncOrchestrator and keeps the job open until the returned stream reports a result, then calls
 * jobFinished.
 */
package com.bridabex.subtemp.sync

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ZYLog

class SyncAllDayLogsService : JobService() {

    override fun onStopJob(params: JobParameters): Boolean {
        // Returning false means a job stopped before jobFinished is not rescheduled.
        return false
    }

    @SuppressLint("CheckResult")
    override fun onStartJob(jobParameters: JobParameters): Boolean {
        val store = EntityManager.currentStore(this)
        val autoSyncProgress =
            SyncOrchestrator.SHARED.sync(store, SyncDayLogFlow.SyncParams.AutomaticUpload)

        if (autoSyncProgress != null) {

            // A false result passes true to jobFinished, so the system retries the job under its
            // backoff policy.
            autoSyncProgress.subscribe { success ->
                if (success) {
                    ZYLog.log(TAG + ": Automatic All daylogs Sync Ended")
                    jobFinished(jobParameters, false)
                } else {
                    ZYLog.log(TAG + ": Automatic All daylogs Sync Error, reschedule")
                    jobFinished(jobParameters, true)
                }

            }
            // True tells the system the work goes on asynchronously until jobFinished is called.
            return true
        } else {
            // With no progress stream nothing runs, so the job ends at once.
            return false
        }

    }

    companion object {

        private val TAG = SyncAllDayLogsService::class.java.simpleName

        @JvmStatic
        fun scheduleJob(context: Context) {
            val myJobInfo = JobInfo.Builder(4, ComponentName(context, SyncAllDayLogsService::class.java))
                .setMinimumLatency(0)
                .build()

            // The safe cast yields null when the service is unavailable, which the else branch
            // logs.
            val tm = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
            if (tm != null) {
                val resultCode = tm.schedule(myJobInfo)
                if (resultCode == JobScheduler.RESULT_SUCCESS) {
                    ZYLog.log("$TAG : Sync All Daylogs scheduler Job Scheduled")
                } else {
                    ZYLog.log("$TAG : Sync All Daylogs scheduler Job not Scheduled")
                }
            } else {
                ZYLog.log(TAG + ": The system doesn't support Job scheduler")
            }
        }

    }
}
