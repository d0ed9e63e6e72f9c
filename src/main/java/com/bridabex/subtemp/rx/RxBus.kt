package com.bridabex.subtemp.rx

import com.bridabex.subtemp.correctiveActions.CorrectiveActionsFragment

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {
    /**
     * A PublishSubject replays nothing, so subscribers only get results published after they
     * subscribe.
     */
    private val publisher = PublishSubject.create<CorrectiveActionsFragment.Result>()

    /**
     * Listen should return an Observable and not the publisher
     * Using ofType we filter only events that match that class type
     */
    fun listen(): Observable<CorrectiveActionsFragment.Result> =
        publisher.ofType(CorrectiveActionsFragment.Result::class.java)

    /**
     * Call this method to publish events on the publisher
     */
    fun publish(event: CorrectiveActionsFragment.Result) {
        // Delivered to the subscribers present at this moment.
        publisher.onNext(event)
    }
}
