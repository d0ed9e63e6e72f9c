package com.bridabex.subtemp.measure.ble

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Emits IsTakingTooLongToReachTriggerPoint once after the given seconds, then completes.
 */
private object ProbeInsertedTimerFunction : (Long) -> Observable<BlePopUpMeasureEvent<Nothing>> {

    override fun invoke(seconds: Long): Observable<BlePopUpMeasureEvent<Nothing>> =
        Observable.timer(seconds, TimeUnit.SECONDS)
            .map(IsTakingTooLongEventMapper::invoke)

}

/**
 * The probe-inserted question comes up when the trigger point is not reached within this many
 * seconds.
 */
internal fun <T> Long.applyEventMapper(): Observable<BlePopUpMeasureEvent<T>> =
    ProbeInsertedTimerFunction(this).map { it }
