package com.bridabex.subtemp.sync

import com.google.gson.annotations.SerializedName
import com.bridabex.subtemp.utilities.DateHelper
import java.util.Date

/**
 * JSON form of a measurement log with its [measurementLogEntries].
 * [key] also accepts the legacy name measurementLogKey.
 */
data class MeasurementLogJson(
    val comments: String = "",
    val intervalIsEnabled: Boolean,
    val intervalOrder: Int,
    val intervalRangeTitle: String,
    val intervalTitle: String,
    @SerializedName(value = "key", alternate = ["measurementLogKey"])
    val key: String,
    val measurementLogEntries: List<MeasurementLogEntryJson>,
    private val startedDate: String?,
    val timeIntervalKey: String,
    val updatedDate: Date?,
    val userKey: String? = "",
    val userName: String? = ""
) {
    /** Parsed from the ISO 8601 [startedDate]; null when that is missing or empty. */
    val createdDate: Date?
        get() {
            // Checking for empty as well as null means an empty startedDate is never passed to the
            // ISO 8601 parser.
            if (startedDate.isNullOrEmpty()) return null
            // The isNullOrEmpty contract smart-casts startedDate to a non-null String here, so no
            // explicit null assertion is needed.
            return DateHelper.dateFromISO8601String(startedDate)
        }
}
