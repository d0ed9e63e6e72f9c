/*
 * Selects the measurement mode label text from a TempLogState.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal object MeasurementModeLabel : Function1<TempLogState, String> {
    override fun invoke(it: TempLogState) = it.measurementModeLabel
}
