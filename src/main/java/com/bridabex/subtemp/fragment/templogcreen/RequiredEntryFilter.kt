/*
 * Accepts a row when the entry picked from it by the injected mleFrom function is required, as
 * judged by TempLogState.required.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.RowEntry

private class RequiredEntryFilter(
    private val mleFrom: (RowEntry) -> MeasurementLogEntry?
) : (RowEntry) -> Boolean {
    override fun invoke(it: RowEntry) = TempLogState.required(mleFrom(it))
}
