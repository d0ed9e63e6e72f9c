package com.bridabex.subtemp.sync

import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.startSync
import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.updateConfigCompletedPublishSubject
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * A stateless RxFeedback feedback function that takes the "updating configuration" state and returns
 * a stream of events. It starts a configuration sync and then emits
 * an Event.UpdatedConfiguration(success) where success is whether the config was successfully updated.
 */
object UpdatingConfigurationFeedback : (SyncDayLogFlow.State.UpdatingConfiguration) -> Observable<SyncDayLogFlow.Event>{
    override fun invoke(it: SyncDayLogFlow.State.UpdatingConfiguration): Observable<SyncDayLogFlow.Event> {
        // The sync starts only after the completion stream is subscribed, so its completion is received.
        // Every later completion is mapped to an event, not just this sync's.
        return updateConfigCompletedPublishSubject
            .map(UpdateConfigurationCompletedToEvent)
            .mergeWith(Completable.fromAction { startSync(false, false) }.toObservable<SyncDayLogFlow.Event>())

    }
}
