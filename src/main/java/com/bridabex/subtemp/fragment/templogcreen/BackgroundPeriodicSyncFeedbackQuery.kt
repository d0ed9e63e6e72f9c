package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.updateConfigCompletedPublishSubject
import io.reactivex.Observable
import org.notests.rxfeedback.c_2

/**
 * Every emission of updateConfigCompletedPublishSubject becomes BackgroundSyncCompleted, moved
 * onto stateScheduler.scheduler first so events arrive on the state's scheduler.
 */
object BackgroundPeriodicSyncFeedbackQuery : (c_2<TempLogState>) -> Observable<TempLogEvent> {

    override fun invoke(stateScheduler: c_2<TempLogState>): Observable<TempLogEvent> {
        return updateConfigCompletedPublishSubject
            .observeOn(stateScheduler.scheduler)
            .map { TempLogEvent.BackgroundSyncCompleted }
    }
}
