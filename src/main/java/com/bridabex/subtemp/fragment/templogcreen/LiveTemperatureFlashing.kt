/*
 * Reads the state's flag that drives flashing of the live temperature.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal object LiveTemperatureFlashing : Function1<TempLogState, Boolean> {
    override fun invoke(it: TempLogState) = it.liveTemperatureFlashing
}
