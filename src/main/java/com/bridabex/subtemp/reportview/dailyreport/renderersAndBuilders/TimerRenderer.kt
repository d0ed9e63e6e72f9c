/*
 * Collects the measurement sessions of all given log entries, sorts them by localized item name
 * and then by the date of their first action, and turns each into a timer view model numbered by
 * its sorted position. The models' row spans go to the page divider, and each index range it
 * returns becomes one HTML page built by a single TimerReportBuilder.
 */
package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.reportview.dailyreport.DailyReportTable
import com.bridabex.subtemp.reportview.dailyreport.PageHeaderReportBuilder
import com.bridabex.subtemp.reportview.dailyreport.TableRenderer
import com.bridabex.subtemp.reportview.dailyreport.TimerModelsBuilder
import com.bridabex.subtemp.reportview.dailyreport.TimerPageDivider
import com.bridabex.subtemp.reportview.dailyreport.TimerReportBuilder
import com.bridabex.subtemp.settings.notifications.util.getLocalizedFullItemName
import com.bridabex.subtemp.utilities.plus

class TimerRenderer(private val table: DailyReportTable, private val pageDivider: TimerPageDivider, private val headerWithTitle: (String) -> PageHeaderReportBuilder) : TableRenderer {

    override fun renderToHtml(mles: List<MeasurementLogEntry>): StringBuilder {
        var html = StringBuilder()
        val sessions = ArrayList<MeasurementSession>()

//        collect and sort sessions together
        mles.forEach { mle ->
            sessions += mle.measurementSessions
        }
        // Every session needs a log entry with an item name and a first action with a date,
        // otherwise the !! operators throw a NullPointerException mid-sort.
        val sortedSessions = sessions.sortedWith(Comparator { s1, s2 ->
            // compare on the item names first
            var compare_items = s1.measurementLogEntry?.getLocalizedFullItemName()!!
                .compareTo(s2.measurementLogEntry?.getLocalizedFullItemName()!!)
            if (compare_items == 0) {
                // compare on the first actions start date now:
                compare_items = s1.firstMeasurementAction?.date!!.compareTo(s2.firstMeasurementAction?.date)
            }
            //return item comparison value, or the date comparison when the items are the same
            compare_items
        })

//        create viewmodels for sorted sessions
        val sessionTimerViewModels = sortedSessions.mapIndexed { index, session ->
            TimerModelsBuilder().sessionToViewModel(session, index)
        }

//            build pages
        if (sessionTimerViewModels.isNotEmpty()) {
            // One header and builder are made once and reused for every page.
            val timerReportBuilder = TimerReportBuilder(headerWithTitle(table.headerTitle))
            // Each returned range is sliced straight out of the model list, so its indices must
            // lie within it.
            val numRowsPerPage = pageDivider.divide(sessionTimerViewModels.map { it.rowSpan })
            numRowsPerPage.forEach { range ->
                html += timerReportBuilder.buildHtmlPreppingReport(sessionTimerViewModels.slice(range), newPage = true)
            }
        }


        // With no sessions the result is an empty builder and no page is produced.
        return html
    }
}
