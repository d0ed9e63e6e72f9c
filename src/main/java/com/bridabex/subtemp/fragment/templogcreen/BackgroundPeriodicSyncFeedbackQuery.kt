/*
 * Turns each emission of the shared update-config-completed subject into a BackgroundSyncCompleted
 * event. The emitted value itself is discarded, and delivery moves onto the scheduler that the
 * feedback context supplies.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.updateConfigCompletedPublishSubject
import io.reactivex.Observable
import org.notests.rxfeedback.ObservableSchedulerContext

object BackgroundPeriodicSyncFeedbackQuery : (ObservableSchedulerContext<TempLogState>) -> Observable<TempLogEvent> {

    override fun invoke(stateScheduler: ObservableSchedulerContext<TempLogState>): Observable<TempLogEvent> {
        // observeOn moves only the downstream mapping and delivery onto the state scheduler; the
        // subject itself may emit from any thread.
        return updateConfigCompletedPublishSubject
            .observeOn(stateScheduler.scheduler)
            .map { TempLogEvent.BackgroundSyncCompleted }
    }
}
