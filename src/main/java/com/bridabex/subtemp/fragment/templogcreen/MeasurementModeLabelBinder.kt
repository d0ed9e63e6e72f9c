/*
 * Sets each emitted character sequence as the text of the receiver, cast to TextView.
 */
package com.bridabex.subtemp.fragment.templogcreen

import android.widget.TextView

internal class MeasurementModeLabelBinder(private val receiver: Any?) : Function1<CharSequence?, kotlin.Unit> {
    override fun invoke(charSequence: CharSequence?) {
        (receiver as TextView).setText(charSequence)
    }
}
