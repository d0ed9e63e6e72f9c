/*
 * Applies a typed out-of-range duration: parses it into the parameter, saves the parameter through
 * the owner, shows it as a minutes label, then notifies.
 */
package com.bridabex.subtemp.settings.notifications.model

import android.widget.TextView
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString

class OutOfRangeDurationInput(
    private val parameter: SenseNotificationTypeParameters.OutOfRangeParameter,
    private val owner: SenseNotificationTypeParameters,
    private val durationTxtValue: TextView,
    private val onChanged: () -> Unit,

    ) : (String) -> Unit {

    override fun invoke(value: String) {
        // Input must parse as an integer, for example "30" gives 30; otherwise
        // NumberFormatException is thrown and nothing changes.
        parameter.duration = value.toInt()
        owner.setGotemp360OutOfRangeAlerts(parameter)
        durationTxtValue.text = getString(R.string.minutes, parameter.duration)
        onChanged()
    }
}
