/*
 * Reads whether the state asks for the Bluetooth icon to be shown.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal object ShowBluetoothIcon : Function1<TempLogState, Boolean> {
    override fun invoke(it: TempLogState) = it.showBluetoothIcon
}
