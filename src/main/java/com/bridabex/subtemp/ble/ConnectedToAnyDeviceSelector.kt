/*
 * Exposes the state's isConnectedToAnyDevice flag as a function usable as a selector.
 */
package com.bridabex.subtemp.ble

internal object ConnectedToAnyDeviceSelector : (BleState) -> Boolean {

    override fun invoke(it: BleState): Boolean {
        return it.isConnectedToAnyDevice
    }

}
