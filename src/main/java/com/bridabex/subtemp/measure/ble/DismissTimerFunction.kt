/*
 * Builds a one-shot timer that emits a single ShowedDialogAndTemperatureForSomeTime event after
 * the given seconds; dismissLiveMeasurementDialogAfter retypes it for any event parameter.
 */
package com.bridabex.subtemp.measure.ble

import java.util.concurrent.TimeUnit

import io.reactivex.Observable

internal object DismissTimerFunction : (Long) -> (Observable<BlePopUpMeasureEvent<Nothing>>) {

  private fun mapToEvent(mapper: (Long) -> (BlePopUpMeasureEvent<Nothing>), value: Long): BlePopUpMeasureEvent<Nothing> {
    return mapper(value)
  }

  /**
   * The argument is in seconds: 3 starts Observable.timer(3, TimeUnit.SECONDS).
   */
  override fun invoke(RESPONSE_TIME_SECONDS: Long): Observable<BlePopUpMeasureEvent<Nothing>> {
    val mapper = ShowedDialogEventMapper
    // Observable.timer emits one 0L after the delay and then completes; the mapper ignores that
    // tick.
    return Observable.timer(RESPONSE_TIME_SECONDS, TimeUnit.SECONDS).map { op: Long -> mapToEvent(mapper, op) }
  }

}

/**
 * Closes the finished measurement after the given seconds.
 */
internal fun <T> dismissLiveMeasurementDialogAfter(seconds: Long): Observable<BlePopUpMeasureEvent<T>> =
  DismissTimerFunction(seconds).map { it }
