package com.bridabex.subtemp.fragment.templogcreen

/**
 * Maps each state to whether the live temperature should flash.
 */
internal object TempLogBindUiSubscription39 : Function1<TempLogState, Boolean> {
    override fun invoke(it: TempLogState) = it.liveTemperatureFlashing
}
