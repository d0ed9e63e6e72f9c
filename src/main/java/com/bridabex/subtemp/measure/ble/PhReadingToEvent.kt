/*
 * Maps a PHReadings sample to a ReceivedBleReading event carrying only its Float value.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.PHReadings

internal object PhReadingToEvent : Function1<PHReadings, BlePopUpMeasureEvent.ReceivedBleReading<Float>> {
    override fun invoke(phReadings: PHReadings): BlePopUpMeasureEvent.ReceivedBleReading<Float> = BlePopUpMeasureEvent.ReceivedBleReading(phReadings.value)
}
