/*
 * Shows or hides the Bluetooth device power button prompt layout; a false flag marks it gone.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.utilities.setGone

internal class PowerButtonPromptVisibility(private val fragment: TempLogFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        fragment.viewBinding.layoutBleDevicePowerButtonPrompt.setGone(!isVisible)
    }
}
