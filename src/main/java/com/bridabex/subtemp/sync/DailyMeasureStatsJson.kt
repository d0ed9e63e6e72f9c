/*
 * Holds one day's measurement, item and task counts in a data class, so two instances are equal
 * when all their values match.
 */
package com.bridabex.subtemp.sync

/**
 * The first four counts are non-null; each later count is Int?, so a missing value stays null and
 * is not the same as zero.
 */
data class DailyMeasureStatsJson(
    val totalMeasurements : Int,
    val inRangeMeasurements : Int,
    val measuredItems: Int,
    val totalItems: Int,
    val requiredTasks : Int?,
    val completedTasks : Int?,
    val totalRequiredMeasurements : Int?,
    val manualMeasurements : Int?,
    val inRangeRequiredMeasurements : Int?,
    val allCompletedTasks : Int?,
    val missedTasks : Int?,
    val missedRequiredTasks : Int?,
    val completedRequiredMeasurements : Int?,
    val completedMeasurements : Int?,
)
