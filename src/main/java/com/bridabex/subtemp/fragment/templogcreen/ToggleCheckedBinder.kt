/*
 * Sets the wrapped ToggleButton's checked state to the given flag on each call.
 */
package com.bridabex.subtemp.fragment.templogcreen

import android.widget.ToggleButton

class ToggleCheckedBinder(private val toggle: ToggleButton) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        toggle.isChecked = isChecked
    }
}
