/*
 * Wraps parsed pH readings in a ReadDeviceValues event.
 */
package com.bridabex.subtemp.ble

object ToReadEvent : (PHReadings) -> BleEvent {
    override fun invoke(phReadings: PHReadings): BleEvent = BleEvent.ReadDeviceValues(phReadings)
}
