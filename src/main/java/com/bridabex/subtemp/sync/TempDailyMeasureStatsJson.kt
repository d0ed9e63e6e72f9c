package com.bridabex.subtemp.sync

/** The day's measurement totals in the day log header. */
data class TempDailyMeasureStatsJson(
    val actionsFinished: Int,
    val fieldsInRange: Int,
    val missionsFinished: Int,
    val totalInstructions: Int,
)
