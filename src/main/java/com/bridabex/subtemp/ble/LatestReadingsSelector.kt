package com.bridabex.subtemp.ble

import com.bridabex.subtemp.utilities.getAsOptional

import org.notests.rxfeedback.Optional

/**
 * Returns an empty Optional when the state holds no Readings entry.
 */
object LatestReadingsSelector : (BleState) -> Optional<Readings> {
    override fun invoke(bleState: BleState): Optional<Readings> {
        // First entry of the requested readings type, if any
        val value = bleState.readings.find { it is Readings } as Readings?
        return value.getAsOptional()
    }
}
