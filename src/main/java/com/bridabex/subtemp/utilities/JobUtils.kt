package com.bridabex.subtemp.utilities

import android.app.job.JobScheduler

/**
 * A job utilities class to assist in scheduling jobs
 */
class JobUtils {
    companion object {
        /**
         * Checks if a given job scheduler has a job scheduled with the provided ID
         */
        @JvmStatic
        fun isJobScheduled(jobScheduler: JobScheduler, jobId: Int) : Boolean {
            // Lists only this app's pending jobs.
            val jobs = jobScheduler.allPendingJobs

            var hasBeenScheduled = false

            // Breaks on the first match so the flag stays true; with no pending jobs it stays
            // false.
            for (jobInfo in jobs) {
                hasBeenScheduled = jobInfo.id == jobId
                if (hasBeenScheduled) {
                    break
                }
            }

            return hasBeenScheduled
        }
    }
}
