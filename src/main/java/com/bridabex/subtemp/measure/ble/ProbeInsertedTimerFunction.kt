package com.bridabex.subtemp.measure.ble

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Emits IsTakingTooLongToReachTriggerPoint once after the given seconds, then completes.
 */
private object ProbeInsertedTimerFunction : (Long) -> Observable<*> {

    override fun invoke(seconds: Long): Observable<*> =
        Observable.timer(seconds, TimeUnit.SECONDS)
            .map(IsTakingTooLongEventMapper)

}
