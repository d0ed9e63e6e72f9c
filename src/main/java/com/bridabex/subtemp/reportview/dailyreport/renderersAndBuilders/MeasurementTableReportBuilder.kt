/*
 * Builds the HTML for the measurement pages of a daily report. Subclasses decide what a Column is
 * and how its table and titles are drawn. buildHtmlMeasurementReportPage puts the page header
 * first, then the valid range notes or a spacer, then one floated container per column.
 * buildHtmlMeasurementRow turns one RowEntry into table cells: a name cell, then either one cell
 * per visible time interval or one cell spanning all of them. availableTimeIntervals sets how many
 * interval cells appear, and both the page and row builders read the tenant from UserDefaults on
 * every call.
 */
package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.RowEntry
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.realm.pojos.extentions.MeasurementLogEntryType
import com.bridabex.subtemp.realm.pojos.extentions.requiresNextAction
import com.bridabex.subtemp.realm.pojos.extentions.type
import com.bridabex.subtemp.reportview.dailyreport.ActionHtmlFormatter
import com.bridabex.subtemp.reportview.dailyreport.PageHeaderReportBuilder
import com.bridabex.subtemp.reportview.dailyreport.ReportHtmlUtils
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.RangeUtils
import com.bridabex.subtemp.utilities.htmlEscape
import com.bridabex.subtemp.utilities.plus
import com.bridabex.subtemp.utilities.getLastSelectedTenant
import com.bridabex.subtemp.utilities.UserDefaults
import java.util.Date

/**
 * Column is whatever one side-by-side table on a page holds. The page builder passes each one, in
 * list order, to buildHtmlMeasurementTable.
 */
abstract class MeasurementTableReportBuilder<Column>(val daylog: DayLog,
                                                     val logoLocalUrl: String?,
                                                     val showTimeAliasRow: Boolean,
                                                     private val pageHeaderBuilder: PageHeaderReportBuilder) {

    abstract protected fun buildHtmlMeasurementsTableTitles(hideCategory: Boolean): StringBuilder
    /**
     * Called once for each column by buildHtmlMeasurementReportPage, and its result is wrapped in
     * that column's container div.
     */
    abstract protected fun buildHtmlMeasurementTable(column: Column, hideCategory: Boolean): StringBuilder


    protected val rowHeight = 22f
    /**
     * Builds the small flag that follows a measured value. With no last action it shows "(X)".
     * When the last action still requires a next action it shows the string resource x. Otherwise
     * it shows a character entity in parentheses.
     */
    private fun actionsTakenFlag(lastAction: Action?) =
        if (lastAction != null) {
            if (lastAction.requiresNextAction())
                "<sub class='manualFlag' style='color:white'>(${getString(R.string.x)})</sub>"
            else
                "<sub class='manualFlag' style='color:white'>(&#10003;)</sub>"
        } else {
            "<sub class='manualFlag' style='color:white'>(X)</sub>"
        }

    // For today's log, only intervals up to the current one are shown
    fun availableTimeIntervals(): List<TimeInterval> {
        // Starts from the log's enabled intervals, and every row and colspan on the page is
        // derived from the result.
        val enabledTimeIntervals = DayLogManager.getEnabledTimeIntervals(daylog)

        // compareTwoDays returning 0 means the log is for today. For example, if the current
        // interval has order 3, intervals of order 1 to 3 are kept and later ones are dropped. If
        // there is no current interval, the list is empty, so today's rows get no interval cells.
        return if (DateHelper.compareTwoDays(daylog.day, Date()) == 0) {
            DayLogManager.currentTimeInterval(daylog)?.let { currentTimeInterval ->
                enabledTimeIntervals.filter {
                    it.order <= currentTimeInterval.order
                }
            }
                ?: emptyList()
        } else {
            // Logs for any other day show every enabled interval.
            enabledTimeIntervals
        }
    }

    /**
     * Appends to the builder returned by the page header builder. nbOfColumns must be non-zero
     * because it is used as a divisor below.
     */
    fun buildHtmlMeasurementReportPage(columns: List<Column>, firstMeasurementPage: Boolean, hideCategory: Boolean, nbOfColumns: Int): StringBuilder {

        val builder = pageHeaderBuilder.buildHtmlPageHeader()

        // Cold and hot range descriptions for the log's store appear only on the first measurement
        // page and only for the subway tenant. Every other page gets a 5px spacer instead.
        if (firstMeasurementPage && getLastSelectedTenant(UserDefaults()) == Tenant.subway) {
            builder.append("<div class = 'validRanges'>")
                .append(RangeUtils.reportColdDescription(daylog.store))
                .append("</div>")

            builder.append("<div class = 'validRanges'>")
                .append(RangeUtils.reportHotDescription(daylog.store))
                .append("</div>")
        } else {
            builder.append("<div style='height:5px;'></div>")
        }

        builder.append("<div class='report-container'>")
        columns.forEach {
            // Integer division sets the width. For example, 3 columns gives 33% each.
            builder.append("<div style='width:${100 / (nbOfColumns)}%;' class='measurement-container'>")
            builder.append(buildHtmlMeasurementTable(it, hideCategory))
            builder.append("</div>")
        }
        builder.append("<br class='clearFloat'>")
        return builder.append("</div>")
    }

    /**
     * Returns only td cells with no row tags. measurementItemName lets the caller choose the label
     * shown for the entry.
     */
    fun buildHtmlMeasurementRow(rowEntry: RowEntry, measurementItemName:(MeasurementLogEntry) -> String): StringBuilder {
        var builder = StringBuilder("")

        val tenant = getLastSelectedTenant(UserDefaults())
        val areTempRangeColumnsDisplayed = tenant == Tenant.subway
        val measurementLogEntry = rowEntry.anyMeasurementLogEntry
        // The range text next to the name is only filled in for the subway tenant and is empty for
        // every other tenant.
        val tenantRange = if (areTempRangeColumnsDisplayed) { RangeUtils.rangeNextToItemName(rowEntry.anyMeasurementLogEntry).htmlEscape() } else { "" }
        val anErrorRequiredTaskFlag = ReportHtmlUtils.requiredTaskIndicatorHtmlTag(rowEntry.anyMeasurementLogEntry)

        // The name and range are escaped, but the required task indicator is inserted as raw HTML.
        builder += "<td class='product-name'> ${measurementItemName(rowEntry.anyMeasurementLogEntry).htmlEscape()} ${tenantRange.htmlEscape()}${anErrorRequiredTaskFlag}</td>"
        val actionHtmlFormatter = ActionHtmlFormatter()

        // Entries of type MeasurementLog get one cell per available interval. Every other type
        // gets one cell whose colspan covers the same number of intervals, so all rows line up
        // with the interval columns.
        when (measurementLogEntry.type()) {
            is MeasurementLogEntryType.MeasurementLog -> {
                val timeIntervals = availableTimeIntervals()
                timeIntervals.forEach{ timeInterval ->
                    val nonNullMeasurementEntry = rowEntry.measurementLogEntries.find {
                        it?.measurementLog?.timeInterval?.key  == timeInterval.key
                    }
                    if (nonNullMeasurementEntry != null) {
                        // The cell shows the session's first measurement action, formatted and
                        // styled. The flag after it is based on the session's last action.
                        nonNullMeasurementEntry.lastMeasurementSession?.let {lastMeasurementSession ->
                            lastMeasurementSession.firstMeasurementAction?.let { firstMeasurementAction ->
                                builder += "<td class='measurement-value' ${actionHtmlFormatter.tdStyle(firstMeasurementAction)}> <div>${actionHtmlFormatter.format(firstMeasurementAction)}${actionsTakenFlag(lastMeasurementSession.lastAction)}</div>"
                                // A chosen item name takes precedence over the platen name. Either
                                // one is colored by whether the first action was in range.
                                if (lastMeasurementSession.chosenItemName != null) {
                                    val colorStyle = actionHtmlFormatter.colorStyle(firstMeasurementAction.isInRange, true)
                                    builder += "<div $colorStyle>${lastMeasurementSession.chosenItemName!!.htmlEscape()}</div>"
                                } else if (lastMeasurementSession.platen != null){

                                    val platen = lastMeasurementSession.platen
                                    val platenName = platen?.platenName
                                    val colorStyle = actionHtmlFormatter.colorStyle(firstMeasurementAction.isInRange, true)
                                    builder += "<div $colorStyle>${platenName!!.htmlEscape()}</div>"
                                }
                                // Closes the cell opened above, whether or not a name line was
                                // added.
                                builder += " </td>"
                            }
                                ?: run {
                                    // A session without a first measurement action still takes up
                                    // its interval cell.
                                    builder += "<td class='measurement-value'>  </td>"
                                }
                        }
                            ?: run {
                                // An entry with no session also leaves an empty cell for this
                                // interval.
                                builder += "<td class='measurement-value'>  </td>"
                            }
                    } else {
                        builder += "<td class='measurement-value'>  </td>"
                    }
                }
            }
            else -> {
                measurementLogEntry.lastMeasurementSession?.let {lastMeasurementSession ->
                    lastMeasurementSession.firstMeasurementAction?.let { firstMeasurementAction ->
                        val formattedAction = actionHtmlFormatter.format(firstMeasurementAction)
                        // The colspan equals the number of available intervals. For example, 4
                        // intervals gives colspan='4'.
                        builder += "<td class='measurement-value' ${actionHtmlFormatter.tdStyle(firstMeasurementAction)} colspan='${availableTimeIntervals().size}'> <div>${formattedAction}${actionsTakenFlag(lastMeasurementSession.lastAction)}</div>"
                        // Follows the same name rule as the per-interval branch: the chosen item
                        // name first, then the platen name.
                        if (lastMeasurementSession.chosenItemName != null) {
                            val colorStyle = actionHtmlFormatter.colorStyle(firstMeasurementAction.isInRange, true)
                            builder += "<div $colorStyle>${lastMeasurementSession.chosenItemName!!.htmlEscape()}</div>"
                        } else if (lastMeasurementSession.platen != null){

                            val platen = lastMeasurementSession.platen
                            val platenName = platen?.platenName
                            val colorStyle = actionHtmlFormatter.colorStyle(firstMeasurementAction.isInRange, true)
                            builder += "<div $colorStyle>${platenName!!.htmlEscape()}</div>"
                        }
                        builder += "</td>"
                    }
                        ?: run {
                            // With no first action, an empty cell with the same colspan keeps the
                            // row's width.
                            builder += "<td class='measurement-value' colspan='${availableTimeIntervals().size}'>  </td>"
                        }
                }
                    ?: run {
                        // With no session at all, the row also gets an empty spanning cell.
                        builder += "<td class='measurement-value' colspan='${availableTimeIntervals().size}'>  </td>"
                    }
            }
        }
        return builder
    }
}
