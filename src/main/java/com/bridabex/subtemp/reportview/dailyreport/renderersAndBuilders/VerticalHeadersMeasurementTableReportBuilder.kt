/*
 * Renders one measurement table whose header puts time intervals in columns: an interval title
 * row, an optional alias row, an employee row and a start time row. Body rows follow in category
 * groups. The inherited daylog, showTimeAliasRow, rowHeight, availableTimeIntervals and
 * buildHtmlMeasurementRow supply the data and the per-row markup. buildHtmlMeasurementTable calls
 * buildHtmlMeasurementsTableTitles first, so header and body share the same hideCategory choice.
 */
package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.RowEntry
import com.bridabex.subtemp.reportview.dailyreport.PageHeaderReportBuilder
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.settings.notifications.util.localizedCategoryName
import com.bridabex.subtemp.settings.notifications.util.localizedTimeTitle
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.htmlEscape
import com.bridabex.subtemp.utilities.plus
import java.util.Date

/**
 * The first four arguments go to the superclass, and measurementItemName labels each body row.
 */
class VerticalHeadersMeasurementTableReportBuilder(
    daylog: DayLog, logoLocalUrl: String?, showTimeAliasRow: Boolean, pageHeaderBuilder: PageHeaderReportBuilder, private val measurementItemName: (MeasurementLogEntry) -> String
) :
    MeasurementTableReportBuilder<List<List<RowEntry>>>(daylog, logoLocalUrl, showTimeAliasRow, pageHeaderBuilder) {

    override fun buildHtmlMeasurementsTableTitles(hideCategory: Boolean): StringBuilder {
        val html = StringBuilder()

        html + "<tr>"

        // offset is the row span of the blank corner cell. With intervals there are title,
        // employee and time rows (3), or 4 with the alias row. Without intervals there are only
        // the empty first row and the employee row (2).
        val offset = if (!availableTimeIntervals().isEmpty()) {
            if (showTimeAliasRow) 4 else 3
        } else {
            2
        }
        // The category column is dropped here and in the body together, which keeps header and
        // body columns aligned.
        if (!hideCategory) {
            html + "<th rowspan= '$offset' class='measurements-table-first-column'></th>"
        }
        if (!availableTimeIntervals().isEmpty()) {
            html + "<th class='product-title'></th>"
            for (timeInterval in availableTimeIntervals()) {
                html + "<th class='measurement-title'> ${timeInterval.localizedTimeTitle} </th>"
            }
            html + "</tr>"
            if (showTimeAliasRow) {
                html + "<tr>"
                html + "<th class='product-title'></th>"
                for (timeInterval in availableTimeIntervals()) {
                    html + "<th class='employee-timeslot'> ${"${timeInterval.timeAlias}".htmlEscape()} </th>"
                }
                html + "</tr>"
            }
        } else {
            // Without intervals the first row holds at most the corner cell and closes at once.
            html + "</tr>"
        }

        html + "<tr>"
        html + "<th class='product-title'>"
        html + getString(R.string.employee)
        html + "</th>"

        if (!availableTimeIntervals().isEmpty()) {
            // One cell is written for each returned user name, in the order returned, beside the
            // interval columns.
            val usersPerInterval = DayLogManager.getUsersMeasurements(daylog, availableTimeIntervals())
            for (userName in usersPerInterval) {
                html + "<th class='employee-timeslot'> ${"$userName".htmlEscape()} </th>"
            }
            html + "</tr>"

            val startTimesPerInterval = DayLogManager.measurementLogStartTimes(daylog)
            html + "<tr>"
            html + "<th class='product-title'>"
            html + getString(R.string.time)
            html + "</th>"
            for (timeInterval in availableTimeIntervals()) {
                // A missing start time gives null, and a blank cell is written for it, so this row
                // still has one cell per interval.
                val startDate: Date? = if (startTimesPerInterval.containsKey(timeInterval.key)) {
                    startTimesPerInterval[timeInterval.key]
                } else {
                    null
                }
                if (startDate != null) {
                    val startString = DateHelper.dateToTimeString(startDate)
                    html + "<th class='employee-timeslot'> $startString </th>"
                } else {
                    html + "<th class='employee-timeslot'> " + "" + " </th>"
                }
            }

            html + "</tr>"
        } else {
            //no time intervals are defined for the report so just try to get any user
            val userName = DayLogManager.userNameForFirstDailyMeasurement(daylog)
            html + "<th class='employee-timeslot'> ${"$userName".htmlEscape()} </th>"
            html + "</tr>"
        }
        return html
    }

    override fun buildHtmlMeasurementTable(column: List<List<RowEntry>>, hideCategory: Boolean): StringBuilder {
        val html = StringBuilder()
        html + "<table class='measurements-table'>"

        html + buildHtmlMeasurementsTableTitles(hideCategory)

        // Each element is one category group. Its first row names the category, so an empty group
        // would throw on index 0.
        for (i in column.indices) {
            val measurementRows = column[i]
            val category = measurementRows[0].anyMeasurementLogEntry.localizedCategoryName
            html + "<tr>"

            if (!hideCategory) {
                // The div width is rowHeight times the group's row count, minus 1. For example,
                // rowHeight 30 and 3 rows gives 89px.
                html + "<td rowspan='${measurementRows.size}' class='category'> <div style='width: ${rowHeight * measurementRows.size - 1}px;' class='category-text'>${category.htmlEscape()}</div>   </td>"

            }
            html + buildHtmlMeasurementRow(measurementRows[0], measurementItemName)
            html + "</tr>"

            // The group's first row was written above together with the category cell. For a
            // one-row group, the range 1..0 is empty.
            for (i in 1..measurementRows.size - 1) {
                val measurementRow = measurementRows[i]
                html + "<tr>"
                html + buildHtmlMeasurementRow(measurementRow, measurementItemName)
                html + "</tr>"
            }
        }
        html + "</table>"
        return html
    }

}
