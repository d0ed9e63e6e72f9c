/*
 * Renders the action report as one or more pages. It counts the rows each session needs and lets
 * TimerPageDivider group consecutive sessions into pages. It then adds one page from
 * MultipleSessionsReportBuilder per group. That builder is created on each call from the table's
 * title and display flags.
 */
package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.extentions.getNextActionNode
import com.bridabex.subtemp.reportview.dailyreport.DailyReportTable
import com.bridabex.subtemp.reportview.dailyreport.PageHeaderReportBuilder
import com.bridabex.subtemp.reportview.dailyreport.TimerPageDivider
import com.bridabex.subtemp.utilities.plus

class ActionsRenderer(
    private val table: DailyReportTable,
    private val pageDivider: TimerPageDivider,
    private val headerWithTitle: (String) -> PageHeaderReportBuilder
) :
    ActionRenderer {
    override fun renderHtmlActions(
        actionReportSessions: List<MeasurementSession>,
        productName: (MeasurementLogEntry) -> String
    ): StringBuilder {
        return StringBuilder("")
            .run {
                val actionReportBuilder = MultipleSessionsReportBuilder(
                    headerWithTitle(table.headerTitle),
                    table.showPlaten,
                    table.showAmountCooked,
                    productName
                )
                with(pageDivider) {
                    // For example, 3 actions plus a pending non-virtual action count 3 rows, and
                    // one action with nothing pending counts 0. An empty list skips all of this,
                    // and the empty builder is returned.
                    if (actionReportSessions.isNotEmpty()) {
                        // one row per action after the first, plus one for a pending non-virtual action
                        val rowsCountPerSession = actionReportSessions.map { mls ->
                            mls.actions.size - 1 +
                                    (if (mls.getNextActionNode()?.let { !it.isVirtual() } == true) 1 else 0)
                        }
                        // The !! throws if a session has no measurementLogEntry.
                        val rows = actionReportSessions.map { mls ->
                            MultipleSessionsReportBuilder.RowViewModel(mls.measurementLogEntry!!, mls)
                        }
                        // With 5 rows per page and counts [3, 2, 4], the running total reaches 9
                        // at index 2, so the pages are 0..1 and 2..2. A session larger than a page
                        // still gets its own page and never leaves an empty one.
                        val pages = divide(rowsCountPerSession)
                        // The second argument is true only for the last page.
                        pages.mapIndexed { i, range ->
                            this@run.plus(
                                actionReportBuilder.buildHtmlActionReport(
                                    rows.slice(range), i == pages.lastIndex
                                )
                            )
                        }
                    }
                    this@run
                }
            }
    }
}
