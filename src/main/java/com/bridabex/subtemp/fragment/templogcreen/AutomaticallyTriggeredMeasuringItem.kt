/*
 * Returns the state's measuring item only if it was automatically triggered, and null otherwise,
 * including when there is none.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal object AutomaticallyTriggeredMeasuringItem :
    Function1<TempLogState, TempLogState.MeasuringItem?> {
    override fun invoke(it: TempLogState) = it.measuringItem.takeIf { it?.wasAutomaticallyTriggered == true }
}
