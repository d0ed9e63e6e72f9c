/*
 * Renders the subway variant of the action report. PageDivider splits the session list by count
 * alone, not by rows per session. Each page's range, newPage and showFooter go straight to one
 * SubwayActionReportBuilder.
 */
package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.reportview.dailyreport.DailyReportTable
import com.bridabex.subtemp.reportview.dailyreport.PageDivider
import com.bridabex.subtemp.reportview.dailyreport.PageHeaderReportBuilder
import com.bridabex.subtemp.utilities.plus

class ActionsSubwayRenderer(
    private val table: DailyReportTable,
    private val pageDivider: PageDivider,
    private val headerWithTitle: (String) -> PageHeaderReportBuilder
) :
    ActionRenderer {
    override fun renderHtmlActions(
        actionReportSessions: List<MeasurementSession>,
        productName: (MeasurementLogEntry) -> String
    ): StringBuilder {
        return StringBuilder("")
            .run {
                val actionReportBuilder = SubwayActionReportBuilder(
                    headerWithTitle(table.headerTitle)
                )
                with(pageDivider) {
                    // With no sessions, divide is never called and the empty builder is returned.
                    if (actionReportSessions.isNotEmpty()) {
                        // Pages are added in the order divide returns them, and every slice is
                        // given the same productName.
                        divide(actionReportSessions.size).map { page ->
                            this@run.plus(
                                actionReportBuilder.buildHtmlActionReport(
                                    actionReportSessions.slice(page.range),
                                    page.newPage,
                                    productName,
                                    page.showFooter
                                )
                            )
                        }
                    }
                    this@run
                }
            }
    }
}
