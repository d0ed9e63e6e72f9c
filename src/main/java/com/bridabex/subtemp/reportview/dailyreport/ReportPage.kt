/*
 * Holds layout data for one report page, exposing its first range.
 */
package com.bridabex.subtemp.reportview.dailyreport

data class ReportPage(
    val showFooter: Boolean,
    val ranges: List<IntRange>,
    val availableSpace: Int,
    val pageHeaderHeight: Int,
    val newPage: Boolean
) {
    /**
     * Throws when ranges is empty.
     */
    val range: IntRange get() = ranges.first()
}
