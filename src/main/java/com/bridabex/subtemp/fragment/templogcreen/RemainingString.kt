/*
 * Selects the remaining string from a TempLogState, unchanged.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal object RemainingString : Function1<TempLogState, String> {
    override fun invoke(it: TempLogState) = it.remainingString
}
