package com.bridabex.subtemp.sync

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A day log as uploaded to the server and downloaded back for merging: the day, its schedule and
 * intervals, measurement logs, daily entries, deleted entries, note and reviews. The constructor
 * takes the upload names (DayLogToJson); the merge reads the same values under the names below.
 */
data class DayLogJson(
    @SerializedName("version") val version: String,
    @SerializedName("dailyMeasurementLogEntries") val daily_measurement_entries: List<MeasurementLogEntryJson>,
    @SerializedName("day") val date: Date,
    @SerializedName("dayKey") val day_id: String,
    @SerializedName("deletedEntries") val delete_entries: List<DeletedEntryJson>,
    @SerializedName("enabledTimeIntervalsMask") val mask: Int,
    @SerializedName("manuallyUploaded") val manually_uploaded: String,
    @SerializedName("jsonVersion") val version_code: String,
    @SerializedName("measurementLogs") val measurement_logs: List<MeasurementLogJson>,
    @SerializedName("storeNumber") val store_number: String,
    @SerializedName("timeScheduleKey") val time_alias: String,
    @SerializedName("dayLogNote") val note: DayLogNoteJson?,
    @SerializedName("dayLogReviews") val day_log_reviews: List<DayLogReviewJson>,
    @SerializedName("timeIntervals") val time_intervals: List<TimeIntervalJson>?,
    /** When the day log was last changed; set on the day log the server returns. */
    @SerializedName("lastUpdatedDate") val lastUpdatedDate: Date? = null,
) {
    val dailyMeasurementLogEntries: List<MeasurementLogEntryJson> get() = daily_measurement_entries
    val day: Date get() = date
    val dayKey: String get() = day_id
    val deletedEntries: List<DeletedEntryJson> get() = delete_entries
    val enabledTimeIntervalsMask: Int get() = mask
    val jsonVersion: String get() = version_code
    val measurementLogs: List<MeasurementLogJson> get() = measurement_logs
    val timeScheduleKey: String get() = time_alias
    val dayLogNote: DayLogNoteJson? get() = note
    val dayLogReviews: List<DayLogReviewJson> get() = day_log_reviews
    val timeIntervals: List<TimeIntervalJson>? get() = time_intervals
}
