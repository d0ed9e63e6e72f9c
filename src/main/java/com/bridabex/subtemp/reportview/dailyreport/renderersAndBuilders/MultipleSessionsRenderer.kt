/*
 * Renders a list of measurement log entries as one HTML report table. Each measurement session
 * becomes a row, ordered by the date of its first action. Entries with no sessions follow as rows
 * of their own, sorted by item name and then by task name. The combined rows, a page header built
 * from the table's title and the table's display flags go to MultipleSessionsReportBuilder; if
 * there are no rows, nothing is emitted.
 */
package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.reportview.dailyreport.DailyReportTable
import com.bridabex.subtemp.reportview.dailyreport.PageHeaderReportBuilder
import com.bridabex.subtemp.reportview.dailyreport.TableRenderer
import com.bridabex.subtemp.settings.notifications.util.getLocalizedFullItemName
import com.bridabex.subtemp.settings.notifications.util.localizedWorkflowCategory
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.plus

class MultipleSessionsRenderer(
    private val table: DailyReportTable,
    private val headerWithTitle: (title: String) -> PageHeaderReportBuilder
) : TableRenderer {

    override fun renderToHtml(mles: List<MeasurementLogEntry>): StringBuilder {
        var output = StringBuilder("")

        // Task metas for all distinct keys are loaded once, so the comparator below only does map
        // lookups.
        val restaurantId = EntityManager.currentStore().number
        val taskMetaKeys = mles.map { it.taskMetaKey }.toSet()
        val taskMetaLookup = TaskUseCase.loadTaskMetas(restaurantId, taskMetaKeys).associateBy { it.key }

        val sessionVms = mles
            .flatMap { it.measurementSessions }
            .sortedBy { it.firstMeasurementAction?.date }
            .map { MultipleSessionsReportBuilder.RowViewModel(it.measurementLogEntry!!, it) }

        val mleVms = mles
            .filter { it.measurementSessions.isEmpty() }
            .sortedWith(Comparator { l, r ->
                // First by item name
                var compResult = getLocalizedFullItemName(l).compareTo(getLocalizedFullItemName(r), ignoreCase = true)
                if (compResult == 0) {
                    // Then by task name, falling back to the workflow category
                    val lName = taskMetaLookup[l.taskMetaKey]?.let { it.localizedName } ?: l.measurementProgram.localizedWorkflowCategory
                    val rName = taskMetaLookup[r.taskMetaKey]?.let { it.localizedName } ?: r.measurementProgram.localizedWorkflowCategory

                    compResult = lName.compareTo(rName, ignoreCase = true)
                }

                compResult
            })
            .map { MultipleSessionsReportBuilder.RowViewModel(it, null) }

        // Session rows always come before the session-less entry rows.
        val allRows = sessionVms + mleVms
        // With no rows, no header or table is built and the empty builder is returned.
        if (allRows.isNotEmpty()) {
            val itemNameBuilder = itemNameBuilder(mles) { it.productContainerKey }
            val header = headerWithTitle(table.headerTitle)
            val reportBuilder =
                MultipleSessionsReportBuilder(header, table.showPlaten, table.showAmountCooked, itemNameBuilder)
            output = output.plus(
                reportBuilder.buildHtmlActionReport(allRows, newPage = false)
            )
        }

        return output
    }

}
