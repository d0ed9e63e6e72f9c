/*
 * Maps every timer tick to the single IsTakingTooLongToReachTriggerPoint event, ignoring the
 * tick's value.
 */
package com.bridabex.subtemp.measure.ble

internal object IsTakingTooLongEventMapper : (Long) -> BlePopUpMeasureEvent.IsTakingTooLongToReachTriggerPoint {

    override fun invoke(tick: Long): BlePopUpMeasureEvent.IsTakingTooLongToReachTriggerPoint = BlePopUpMeasureEvent.IsTakingTooLongToReachTriggerPoint

}
