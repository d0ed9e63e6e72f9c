package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.subtemp.realm.pojos.RowEntry

/**
 * This contains an entry type for a table row, i.e. either a measurement entry or a category header
 * @property rowEntry The given measurement entry
 * @property itemCategory The new header
 */
sealed class TableRowEntryType {
    /**
     * Being data classes, two variants with equal fields compare equal.
     */
    data class MeasurementRowEntry(val rowEntry: RowEntry): TableRowEntryType()
    data class CategoryHeader(val itemCategory: String): TableRowEntryType()
}
