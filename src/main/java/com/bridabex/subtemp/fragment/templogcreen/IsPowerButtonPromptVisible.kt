/*
 * Reads whether the Bluetooth device power button prompt should be visible.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal object IsPowerButtonPromptVisible : Function1<TempLogState, Boolean> {
    override fun invoke(it: TempLogState) = it.isBluetoothDevicePowerButtonPromptVisible
}
