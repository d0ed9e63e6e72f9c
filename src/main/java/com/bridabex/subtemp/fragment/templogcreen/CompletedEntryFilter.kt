/*
 * Accepts a row when the entry picked from it by the injected mleFrom function is completed, as
 * judged by TempLogState.completed.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.RowEntry

private class CompletedEntryFilter(
    private val mleFrom: (RowEntry) -> MeasurementLogEntry?
) : (RowEntry) -> Boolean {
    override fun invoke(it: RowEntry) = TempLogState.completed(mleFrom(it))
}
