/*
 * Sets up print attributes through the default extension, using the media size from the daily
 * report's page size parameters.
 */
package com.bridabex.subtemp.sync

import android.print.PrintAttributes
import com.bridabex.subtemp.reportview.dailyreport.DailyReportBuilder
import pdfprint.default

internal class PrintJob(private val dailyReportBuilder: DailyReportBuilder) : (PrintAttributes.Builder) -> Unit {
    override fun invoke(printBuilder: PrintAttributes.Builder) {
        printBuilder.default(dailyReportBuilder.parameters.pageSize.mediaSize)
    }
}
