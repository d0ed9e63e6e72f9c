/*
 * Combiner that discards the Long value and returns the given BleState unchanged.
 */
package com.bridabex.subtemp.ble

import io.reactivex.functions.BiFunction

class ReadingsWithLatestFrom<T1, T2, R> : BiFunction<Long, BleState, BleState> {
    override fun apply(readingsValue: Long, bleState: BleState): BleState {
        return bleState
    }
}
