/*
 * Row-change callback for equipment type alerts that only forwards to the supplied onChanged.
 */
package com.bridabex.subtemp.settings.notifications.model

class EquipmentTypeAlertsRowChanged(
    private val onChanged: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onChanged()
    }
}
