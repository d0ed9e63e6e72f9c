/*
 * Exposes BleManager's connectWhenDeviceReadingTypeFound extension as a plain function from
 * BleState to reading types.
 */
package com.bridabex.subtemp.ble

import kotlin.reflect.KClass

object AutoConnectReadingTypes : ((BleState) -> Set<KClass<out Readings>>) {
    override fun invoke(bleState: BleState): Set<KClass<out Readings>> {
        return with(BleManager) { bleState.connectWhenDeviceReadingTypeFound() }
    }
}
