package com.bridabex.subtemp.reportview.dailyreport

/**
 * One table definition in a daily report; order sets its position and dailyReportType its layout
 * kind.
 */
data class DailyReportTable(
        val id: String,
        val key: String,
        val name: String, //name of the table
        val order: Int, //the order of the table in the report
        val headerTitle: String, //the table header title
        val dailyReportType: DailyReportTableType, //the type of the table
        val showPlaten: Boolean,
        val showAmountCooked: Boolean,
        val categoryTitleDisplay: CategoryTitleDisplay,
        val template: String
)
