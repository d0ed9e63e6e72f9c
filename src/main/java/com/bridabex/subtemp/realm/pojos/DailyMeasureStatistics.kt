package com.bridabex.subtemp.realm.pojos

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DailyMeasureStatistics: RealmObject {
    /**
     * Realm needs a no-argument constructor to build instances when reading.
     */
    constructor() : super() {
        id = ""
        dayLogId = ""
    }

    @PrimaryKey
    var id: String = ""

    var dayLogId: String = ""

    //je li dnevna statistika?
    var dailyStatistics: Boolean = false

    /**
     * Counts are nullable, so an unset count stays distinct from zero.
     */
    var totalItems: Int? = null

    var measuredItems: Int? = null

    var manualMeasurements: Int? = null

    var completedMeasurements: Int? = null

    var inRangeMeasurements: Int? = null

    var completedTasks: Int? = null

    var allCompletedTasks: Int? = null

    var missedTasks: Int? = null

    var totalMeasurements: Int? = null

    var totalRequiredMeasurements: Int? = null

    var completedRequiredMeasurements: Int? = null

    var inRangeRequiredMeasurements: Int? = null

    var requiredTasks: Int? = null

    var missedRequiredTasks: Int? = null

    // Field accessors that the generated proxy overrides.
    open fun `realmGet$allCompletedTasks`(): Int? = allCompletedTasks
    open fun `realmSet$allCompletedTasks`(value: Int?) { allCompletedTasks = value }
    open fun `realmGet$completedMeasurements`(): Int? = completedMeasurements
    open fun `realmSet$completedMeasurements`(value: Int?) { completedMeasurements = value }
    open fun `realmGet$completedRequiredMeasurements`(): Int? = completedRequiredMeasurements
    open fun `realmSet$completedRequiredMeasurements`(value: Int?) { completedRequiredMeasurements = value }
    open fun `realmGet$completedTasks`(): Int? = completedTasks
    open fun `realmSet$completedTasks`(value: Int?) { completedTasks = value }
    open fun `realmGet$dailyStatistics`(): Boolean = dailyStatistics
    open fun `realmSet$dailyStatistics`(value: Boolean) { dailyStatistics = value }
    open fun `realmGet$dayLogId`(): String = dayLogId
    open fun `realmSet$dayLogId`(value: String) { dayLogId = value }
    open fun `realmGet$id`(): String = id
    open fun `realmSet$id`(value: String) { id = value }
    open fun `realmGet$inRangeMeasurements`(): Int? = inRangeMeasurements
    open fun `realmSet$inRangeMeasurements`(value: Int?) { inRangeMeasurements = value }
    open fun `realmGet$inRangeRequiredMeasurements`(): Int? = inRangeRequiredMeasurements
    open fun `realmSet$inRangeRequiredMeasurements`(value: Int?) { inRangeRequiredMeasurements = value }
    open fun `realmGet$manualMeasurements`(): Int? = manualMeasurements
    open fun `realmSet$manualMeasurements`(value: Int?) { manualMeasurements = value }
    open fun `realmGet$measuredItems`(): Int? = measuredItems
    open fun `realmSet$measuredItems`(value: Int?) { measuredItems = value }
    open fun `realmGet$missedRequiredTasks`(): Int? = missedRequiredTasks
    open fun `realmSet$missedRequiredTasks`(value: Int?) { missedRequiredTasks = value }
    open fun `realmGet$missedTasks`(): Int? = missedTasks
    open fun `realmSet$missedTasks`(value: Int?) { missedTasks = value }
    open fun `realmGet$requiredTasks`(): Int? = requiredTasks
    open fun `realmSet$requiredTasks`(value: Int?) { requiredTasks = value }
    open fun `realmGet$totalItems`(): Int? = totalItems
    open fun `realmSet$totalItems`(value: Int?) { totalItems = value }
    open fun `realmGet$totalMeasurements`(): Int? = totalMeasurements
    open fun `realmSet$totalMeasurements`(value: Int?) { totalMeasurements = value }
    open fun `realmGet$totalRequiredMeasurements`(): Int? = totalRequiredMeasurements
    open fun `realmSet$totalRequiredMeasurements`(value: Int?) { totalRequiredMeasurements = value }
}
