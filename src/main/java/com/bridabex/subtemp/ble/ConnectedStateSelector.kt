/*
 * True when the state reports a connection for the Readings reading type.
 */
package com.bridabex.subtemp.ble

internal object ConnectedStateSelector : (BleState) -> Boolean {

        override fun invoke(it: BleState): Boolean {
                return it.isConnected(Readings::class)
        }

}
