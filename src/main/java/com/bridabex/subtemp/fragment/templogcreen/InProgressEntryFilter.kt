/*
 * Accepts a row when the entry picked from it by the injected mleFrom function is in progress, as
 * judged by TempLogState.inProgress.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.RowEntry

private class InProgressEntryFilter(
    private val mleFrom: (RowEntry) -> MeasurementLogEntry?
) : (RowEntry) -> Boolean {
    override fun invoke(it: RowEntry) = TempLogState.inProgress(mleFrom(it))
}
