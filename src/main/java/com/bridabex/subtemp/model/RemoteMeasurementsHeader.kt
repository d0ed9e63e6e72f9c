package com.bridabex.subtemp.model

import com.bridabex.subtemp.sync.DailyMeasureStatsJson
import com.bridabex.subtemp.sync.MeasureStatsJson

/**
 * The header of a day log file on the server: its key, day (ISO-8601), JSON version and the cached
 * statistics per time interval and for the day.
 */
data class RemoteMeasurementsHeader(
    val dayLogKey: String = "",
    val measureDate: String = "",
    val jsonVersion: String = "",
    val measureStats: List<MeasureStatsJson> = emptyList(),
    val dailyMeasurementStats: DailyMeasureStatsJson? = null,
)
