/*
 * Gathers the measurement log entries that share an item, container and measurement program into
 * one report row. The primary constructor copies item and container data from one entry, and init
 * picks the row kind from that entry's type: a measurement-log row gets one slot for each enabled
 * time interval of its day log, while a daily row holds only that entry. The secondary constructor
 * then fills more slots through addMeasurementLogEntry, which matches each entry's time interval
 * key to a slot index. Equality and the cached hash use only the item, container and program keys,
 * the same three that generateStringKey joins.
 */
package com.bridabex.subtemp.realm.pojos

import android.util.Log
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.extentions.MeasurementLogEntryType
import com.bridabex.subtemp.realm.pojos.extentions.type
import com.bridabex.subtemp.reportview.RowEntryType
import com.bridabex.subtemp.settings.notifications.util.getLocalizedFullItemName
import com.bridabex.subtemp.utilities.exhaustive
import java.util.Collections

/* Equatable */
class RowEntry(val anyMeasurementLogEntry: MeasurementLogEntry, val taskMeta: TaskMeta?, val checklist: Checklist) {
    var itemKey: String
    var itemName: String
    var itemImageName: String
    val fullName: String
    var ingKey: String?
    var itemCategory: String
    var containerKey: String
    var containerName: String
    private var hash = 0

    val measurementProgram: MeasurementProgram
    val type: MeasurementLogEntryType

    /**
     * Enabled intervals in day-log order; slot i of measurementLogEntries belongs to
     * timeIntervals[i]. The list stays empty for daily rows.
     */
    private var timeIntervals: List<TimeInterval> = emptyList()

    var rowEntryType: RowEntryType
        private set

    var measurementLogEntries: MutableList<MeasurementLogEntry?> = ArrayList()
        private set

    /**
     * Daily entries are ignored here. A second entry with the same interval key replaces the
     * first, and an entry whose key is not among the enabled intervals is dropped with only an
     * error log.
     */
    private fun addMeasurementLogEntry(measurementLogEntry: MeasurementLogEntry) {
        if (!measurementLogEntry.isDaily()) {
            val log = measurementLogEntry.measurementLog!!
            val timeIntervalKey = log.timeInterval.key
            val index = timeIntervals.indexOfFirst { it.key == timeIntervalKey }
            if (index != -1) {
                measurementLogEntries[index] = measurementLogEntry
            } else {
                Log.e(TAG, "RowEntry: time interval not found")
            }
        }
    }

    /**
     * first() throws on an empty list. The first entry is placed by init, and drop(1) sends only
     * the remaining entries through addMeasurementLogEntry, so none is handled twice.
     */
    constructor(measurementLogEntries: List<MeasurementLogEntry>, taskMeta: TaskMeta?, checklist: Checklist): this(measurementLogEntries.first(), taskMeta, checklist) {
        measurementLogEntries.drop(1).forEach(::addMeasurementLogEntry)
    }

    init {
        // Init common references and flags
        this.itemKey = anyMeasurementLogEntry.itemKey
        this.itemName = getLocalizedFullItemName(anyMeasurementLogEntry)
        this.itemImageName = anyMeasurementLogEntry.itemImageName
        this.fullName = getLocalizedFullItemName(anyMeasurementLogEntry)
        this.ingKey = anyMeasurementLogEntry.ingKey
        this.itemCategory = anyMeasurementLogEntry.itemCategory
        this.containerKey = anyMeasurementLogEntry.containerKey
        this.containerName = anyMeasurementLogEntry.containerName
        this.measurementProgram = anyMeasurementLogEntry.measurementProgram
        this.type = anyMeasurementLogEntry.type()
        // Sets up timeIntervals[], measurementLogEntries[], and rowEntryType.
        when (type) {
            is MeasurementLogEntryType.MeasurementLog -> {
                val dayLog = type.measurementLog.dayLog!!
                timeIntervals = DayLogManager.getEnabledTimeIntervals(dayLog)
                val n = timeIntervals.size
                // With intervals [morning, noon, evening], n is 3 and the slots start as [null,
                // null, null]; an entry for noon then lands at index 1.
                measurementLogEntries = ArrayList(Collections.nCopies(n, null)) // Add one placeholder for each time interval
                addMeasurementLogEntry(anyMeasurementLogEntry)
                rowEntryType = RowEntryType.MEASUREMENT_LOG
            }
            is MeasurementLogEntryType.Daily -> {
                measurementLogEntries = mutableListOf(anyMeasurementLogEntry)
                rowEntryType = RowEntryType.DAILY
            }
        }.exhaustive
    }

    /* Equatable */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowEntry) return false
        return itemKey == other.itemKey &&
                containerKey == other.containerKey &&
                measurementProgram.key == other.measurementProgram.key
    }

    /* Equatable */
    override fun hashCode(): Int {
        // Zero marks the hash as not yet computed; a sum that really is 0 is simply recomputed on
        // each call, giving the same value. The addition may overflow and wrap, which is harmless
        // for a hash.
        if (hash == 0) {
            hash = itemKey.hashCode() + containerKey.hashCode() + measurementProgram.key.hashCode()
        }
        return hash
    }

    companion object {
        private val TAG = RowEntry::class.java.simpleName

        /** Generate a string key for a MeasurementLogEntry from its item, container and program keys */
        fun generateStringKey(measurementLogEntry: MeasurementLogEntry): String {
            // Joins the keys with semicolons, so item "tomato", container "bin1" and program "p"
            // give "tomato;bin1;p".
            return java.lang.String.format(
                    "%s;%s;%s",
                    measurementLogEntry.itemKey,
                    measurementLogEntry.containerKey,
                    measurementLogEntry.measurementProgram.key)
        }
    }
}
