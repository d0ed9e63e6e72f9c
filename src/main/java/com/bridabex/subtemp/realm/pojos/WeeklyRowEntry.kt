package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.realm.pojos.extentions.MeasurementLogEntryType
import com.bridabex.subtemp.realm.pojos.extentions.type
import com.bridabex.subtemp.reportview.RowEntryType
import com.bridabex.subtemp.settings.notifications.util.getLocalizedFullItemName
import java.util.Collections

/**
 * One row of the weekly report: an item (by item, container and program key) with one slot per
 * half day of the week (AM and PM for seven days) for the entry measured then; slots stay null
 * when nothing was measured.
 */
class WeeklyRowEntry(anyMeasurementLogEntry: MeasurementLogEntry) {
    val itemName: String = getLocalizedFullItemName(anyMeasurementLogEntry)
    val itemCategory: String = anyMeasurementLogEntry.itemCategory
    val rowEntryType: RowEntryType = when (anyMeasurementLogEntry.type()) {
        is MeasurementLogEntryType.Daily -> RowEntryType.DAILY
        is MeasurementLogEntryType.MeasurementLog -> RowEntryType.MEASUREMENT_LOG
    }
    val measurementLogEntries: MutableList<MeasurementLogEntry?> = ArrayList(Collections.nCopies(COLUMNS, null))

    companion object {
        /** AM and PM of the seven days of a week. */
        const val COLUMNS = 14

        /** The same item, container and program keys as a RowEntry, e.g. "a;b;c". */
        fun generateStringKey(measurementLogEntry: MeasurementLogEntry): String =
            RowEntry.generateStringKey(measurementLogEntry)
    }
}
