/*
 * Applies a typed temperature tolerance: parses it into a TemperatureOffset and formats it for
 * display with the owner's formatter.
 */
package com.bridabex.subtemp.settings.notifications.model

import android.widget.TextView
import com.bridabex.temperature.models.TemperatureOffset

class OutOfRangeToleranceInput(
    private val parameter: SenseNotificationTypeParameters.OutOfRangeParameter,
    private val tempTxtValue: TextView,
    private val owner: SenseNotificationTypeParameters,
    private val onChanged: () -> Unit,
) : (String) -> Unit {

    override fun invoke(value: String) {
        // Input must parse as a float, for example "1.5" gives 1.5; otherwise this throws before
        // anything changes.
        parameter.temperatureTolerance = TemperatureOffset(value.toFloat())
        tempTxtValue.text = owner.temperatureFormatter.formatDistance(parameter.temperatureTolerance)
        // The label is set before the owner saves the parameter, and onChanged runs last.
        owner.setGotemp360OutOfRangeAlerts(parameter)
        onChanged()
    }
}
