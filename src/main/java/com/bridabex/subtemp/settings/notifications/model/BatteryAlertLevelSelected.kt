/*
 * Applies a battery alert level picked from a pop-up list: stores the item's value as the
 * parameter's level, hands the parameter to the owner, shows the item's key, then notifies.
 */
package com.bridabex.subtemp.settings.notifications.model

import android.widget.TextView
import com.bridabex.subtemp.settings.PopUpItem

class BatteryAlertLevelSelected(
    private val parameter: SenseNotificationTypeParameters.BatteryParameter,
    private val owner: SenseNotificationTypeParameters,
    private val batteryTxtValue: TextView,
    private val onChanged: () -> Unit
) : (PopUpItem) -> Unit {

    override fun invoke(batteryLevel: PopUpItem) {
        // The item's value must be an Int, or this cast throws.
        parameter.level = batteryLevel.value as Int
        owner.setGotemp360BatteryAlerts(parameter)
        batteryTxtValue.text = batteryLevel.key
        onChanged()
    }
}
