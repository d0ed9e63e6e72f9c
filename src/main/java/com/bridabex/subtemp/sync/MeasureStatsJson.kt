/*
 * Carries per-measure statistics for one time interval and user, filled in by Gson from JSON.
 */
package com.bridabex.subtemp.sync

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The title is read from measureTitle or measuretitle. Every count from requiredTasks onward is
 * nullable, so callers must handle null.
 */
data class MeasureStatsJson (
    val timeIntervalKey : String,
    @SerializedName("measureTitle", alternate = ["measuretitle"])
    val measureTitle : String,
    val measureOrder: Int,
    val startedDate : Date?,
    val items : Int,
    val measuredItems : Int,
    val inRangeItems : Int,
    val user : String,

    val requiredTasks : Int?,
    val completedTasks : Int?,
    val manualMeasuredItems : Int?,
    val totalRequiredMeasurements : Int?,
    val inRangeRequiredMeasurements : Int?,
    val allCompletedTasks : Int?,
    val missedTasks : Int?,

    val missedRequiredTasks : Int?,
    val completedRequiredMeasurements : Int?,

    val completedMeasurements : Int?
)
