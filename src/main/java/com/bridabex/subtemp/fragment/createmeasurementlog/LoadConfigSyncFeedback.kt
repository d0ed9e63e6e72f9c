/*
 * Starts a sync with both flags false and returns the shared config-completed subject, mapping
 * each completion to UpdatedConfiguration; the sync begins when invoke runs, not on subscription.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.startSync
import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.updateConfigCompletedPublishSubject
import io.reactivex.Observable

internal object LoadConfigSyncFeedback : (State.UpdatingConfiguration) -> Observable<Event> {
    override fun invoke(it: State.UpdatingConfiguration): Observable<Event> {
        startSync(false, false)
        return updateConfigCompletedPublishSubject
            .map(UpdateConfigurationCompletedToEvent)
    }
}
