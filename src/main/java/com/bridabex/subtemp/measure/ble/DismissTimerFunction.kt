package com.bridabex.subtemp.measure.ble

import java.util.concurrent.TimeUnit

import y4.o_2

internal object DismissTimerFunction : (Long) -> (o_2<BlePopUpMeasureEvent>) {

  private fun mapToEvent(mapper: (Long) -> (BlePopUpMeasureEvent), value: Long): BlePopUpMeasureEvent {
    return mapper(value)
  }

  /**
   * The argument is in seconds: 3 starts o_2.timer(3, TimeUnit.SECONDS).
   */
  override fun invoke(RESPONSE_TIME_SECONDS: Long): o_2<BlePopUpMeasureEvent> {
    val mapper = ShowedDialogEventMapper
    // Each timer tick is turned into the dismiss event by ShowedDialogEventMapper.
    return o_2.timer(RESPONSE_TIME_SECONDS, TimeUnit.SECONDS).map { op: Long -> mapToEvent(mapper, op) }
  }

}
