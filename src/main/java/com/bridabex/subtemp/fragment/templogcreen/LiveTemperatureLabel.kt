/*
 * Selects the live temperature label text from a TempLogState.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal object LiveTemperatureLabel : Function1<TempLogState, String> {
    override fun invoke(it: TempLogState) = it.liveTemperatureLabel
}
