/*
 * Accepts a row when any of its measurement log entries is in progress, as judged by
 * TempLogState.inProgress.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.RowEntry

private object AnyInProgressFilter : (RowEntry) -> Boolean {
    override fun invoke(it: RowEntry) =
        it.measurementLogEntries.any { TempLogState.inProgress(it) }
}
