/*
 * Describes one day log by its key, measure date and schedule key, together with the statistics
 * attached to that day, in a data class that compares by value.
 */
package com.bridabex.subtemp.sync

import java.util.Date

/**
 * lastUploadedDate, both daily stats objects and jsonVersion may be null; measureStats is never
 * null but may be an empty list.
 */
data class DayLogHeaderJson (
    val dayLogKey: String,

    val measureDate : Date,
    val lastUploadedDate : Date?,

    val timeScheduleKey : String,

    val measureStats : List<MeasureStatsJson>,
    val tempDailyMeasureStatsJson : TempDailyMeasureStatsJson?,

    val mergeable: Boolean,

    val dailyMeasureStats : DailyMeasureStatsJson?,
    val jsonVersion : String?,
)
