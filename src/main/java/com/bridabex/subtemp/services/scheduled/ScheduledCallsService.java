package com.bridabex.subtemp.services.scheduled;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The periodic job (scheduled by the application at start) that sends the pending scheduled
 * service calls; ScheduledServiceCallsWorker finishes the job when the calls are done.
 */
public class ScheduledCallsService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        ScheduledServiceCallsWorker.get(this, params).run();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to run the job again later.
        return true;
    }
}
