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
}
