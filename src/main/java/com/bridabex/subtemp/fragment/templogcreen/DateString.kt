/*
 * Selects the date string from a TempLogState, passing it through unchanged.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal object DateString : Function1<TempLogState, String> {
    override fun invoke(it: TempLogState) = it.dateString
}
