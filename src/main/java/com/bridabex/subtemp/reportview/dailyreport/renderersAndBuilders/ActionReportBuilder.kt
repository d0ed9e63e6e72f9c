/*
 * Contract for turning a list of sessions into one page of action-report HTML, with both flags set
 * per page by the caller.
 */
package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession

interface ActionReportBuilder {
    fun buildHtmlActionReport(
        actionReportSessions: List<MeasurementSession>,
        newPage: Boolean,
        productName: (MeasurementLogEntry) -> String,
        showFooter: Boolean
    ): StringBuilder
}
