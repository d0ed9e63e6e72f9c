package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.RowEntry
import com.bridabex.subtemp.realm.pojos.extentions.MeasurementLogEntryType

/**
 * Daily rows need at least one entry and other rows an entry at currentTimeIntervalIndex, or
 * invoke throws.
 */
private class MeasurementLogEntrySelector(
    private val currentTimeIntervalIndex: Int
) : (RowEntry) -> MeasurementLogEntry? {

    // Daily rows use their first entry; other rows the entry of the current time interval.
    override fun invoke(it: RowEntry) =
        if (it.type is MeasurementLogEntryType.Daily) { it.measurementLogEntries.first() }
        else { it.measurementLogEntries[currentTimeIntervalIndex] }
}
