/*
 * Accepts a row when any of its measurement log entries is remaining, as judged by
 * TempLogState.remaining.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.RowEntry

private object AnyRemainingFilter : (RowEntry) -> Boolean {
    override fun invoke(it: RowEntry) = it.measurementLogEntries.any { TempLogState.remaining(it) }
}
