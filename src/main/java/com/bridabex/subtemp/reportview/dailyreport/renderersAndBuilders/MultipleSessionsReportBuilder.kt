/*
 * Builds an HTML report table with one row per log entry and its optional measurement session,
 * wrapped in a report container. buildHtmlActionReport is the only public entry. It calls
 * buildHtmlActionTable, which writes a thead made of the page header and the column titles. It
 * then writes a tbody holding one buildHtmlCorrectiveSessionRow result per RowViewModel. The
 * showPlaten and showAmountCooked flags gate the same columns in the titles and in every row, so
 * headers and cells stay aligned. Each row's actions cell comes from allActionsCellContent.
 */
package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.extentions.getNextActionNode
import com.bridabex.subtemp.realm.pojos.extentions.requiresNextAction
import com.bridabex.subtemp.reportview.dailyreport.ActionHtmlFormatter
import com.bridabex.subtemp.reportview.dailyreport.PageHeaderReportBuilder
import com.bridabex.subtemp.reportview.dailyreport.ReportHtmlUtils
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.htmlEscape
import com.bridabex.subtemp.utilities.plus

class MultipleSessionsReportBuilder(
    val pageHeaderBuilder: PageHeaderReportBuilder,
    val showPlaten: Boolean,
    val showAmountCooked: Boolean,
    val itemName: (MeasurementLogEntry) -> String
) {
    /**
     * The two formatters differ only in their constructor argument. actionHtmlFormatter serves the
     * actions cell and the item-name colour. valueHtmlFormatter formats the temperature text and
     * its td style.
     */
    private val actionHtmlFormatter = ActionHtmlFormatter(false)
    private val valueHtmlFormatter = ActionHtmlFormatter()

    /**
     * Returns an empty string for a null session. Otherwise it returns one div per sorted action,
     * plus an optional trailing div for the pending next step.
     */
    private fun allActionsCellContent(session: MeasurementSession?): String {
        var allActionsCellContent = ""
        session ?: return allActionsCellContent

        // Only a first action that needs no follow-up leaves the cell empty
        if (session.firstAction?.requiresNextAction() == false) {
            return allActionsCellContent
        }

        with(StringBuilder()) {
            // Each recorded action is shown with a tick, its escaped type title, and whatever the
            // formatter appends for that action.
            for (action in session.sortedActions) {
                plus("<div>")
                plus("<font class='actionTick'>&#10003;</font>")
                plus("${action.actionNode?.actionType?.title?.htmlEscape()}")
                plus(actionHtmlFormatter.format(action))
                plus("</div>")
            }
            // A pending next node is shown with a red X only when it is not virtual. A missing
            // title leaves just the X.
            session.getNextActionNode()?.let { actionNode ->
                if (!actionNode.isVirtual) {
                    plus("<div>")
                    plus("<font color='red'>X </font> ${actionNode.actionType?.title?.htmlEscape() ?: ""}")
                    plus("</div>")
                }
            }

            allActionsCellContent = this.toString()
        }
        return allActionsCellContent
    }

    private fun buildHtmlActionTable(rowViewModels: List<RowViewModel>): StringBuilder {
        val actionTableStringBuilder = StringBuilder("<table class='action-table'>")
        with(actionTableStringBuilder) {
            plus("<thead>")
            // colspan 100 lets the header cell span the whole row however many optional columns
            // are shown.
            plus("<tr><td style='border:none;' colspan='100'>")
            plus(pageHeaderBuilder.buildHtmlPageHeader(false))
            plus("<div style='height:5px;'></div>")
            plus("</td></tr>")
            // The title order here must match the cell order in buildHtmlCorrectiveSessionRow:
            // product, optional platen, optional amount, temperature, time, actions, employee.
            plus(buildHtmlActionTableTitles())
            plus("</thead>")

            plus("<tbody>")
            for (rowViewModel in rowViewModels) {
                plus(buildHtmlCorrectiveSessionRow(rowViewModel))
            }

            plus("</tbody>")
            plus("</table>")
        }
        return actionTableStringBuilder
    }

    private fun buildHtmlActionTableTitles(): StringBuilder {
        val htmlActionTableTitlesStringBuilder = StringBuilder("<tr>")
        with (htmlActionTableTitlesStringBuilder) {
            plus("<th class='action-table-title'>")
            plus(getString(R.string.product))
            plus("</th>")

            if (showPlaten)
            {
                plus("<th class='action-table-title'>")
                plus(getString(R.string.platen))
                plus("</th>")
            }

            if (showAmountCooked)
            {
                plus("<th class='action-table-title'>")
                plus(getString(R.string.amount_cooked))
                plus("</th>")
            }

            plus("<th class='action-table-title'>")
            plus(getString(R.string.final_temperature))
            plus("</th>")

            plus("<th class='action-table-title'>")
            plus(getString(R.string.time))
            plus("</th>")

            plus("<th class='action-table-title'>")
            plus(getString(R.string.actions))
            plus("</th>")

            plus("<th class='action-table-title'>")
            plus(getString(R.string.employee))
            plus("</th>")

            plus("</tr>")
        }
        return htmlActionTableTitlesStringBuilder
    }

    private fun buildHtmlCorrectiveSessionRow(rowViewModel: RowViewModel): StringBuilder {
        val htmlCorrectiveSessionRowStringBuilder = StringBuilder("<tr>")

        with (htmlCorrectiveSessionRowStringBuilder) {
            // The product name comes from the caller-supplied itemName function and is escaped. It
            // is followed by the required-task marker for the entry.
            plus("<td class='action-product-name'> " +
                "${itemName(rowViewModel.measurementLogEntry).htmlEscape()}${ReportHtmlUtils.requiredTaskIndicatorHtmlTag(
                    rowViewModel.measurementLogEntry)}" +
                    " </td>")

            val session = rowViewModel.session

            if (showPlaten)
            {
                plus("<td class='action-log-time'> ${session?.platen?.platenName ?: ""}</td>")
            }

            if (showAmountCooked)
            {
                plus("<td class='action-log-time'> ${session?.cookedAmount ?: ""}</td>")
            }

            // Only the first of lastMeasurementsToReport is used. A missing action gives a blank
            // cell, a notMeasured action gives N/A, and any other action gives the formatted
            // value.
            var action = session?.lastMeasurementsToReport?.firstOrNull()
            if (action != null) {
                if (!action.notMeasured) {
                    val temperature = valueHtmlFormatter.format(action)
                    plus("<td ${valueHtmlFormatter.tdStyle(action)} >")
                    plus(" <div> $temperature </div>")
                    // When the session has a chosen item name, it is shown under the value and
                    // coloured by the action's isInRange flag.
                    session?.chosenItemName?.let {
                        plus("<div ${actionHtmlFormatter.colorStyle(
                            action.isInRange, true)}>" +
                                "${it.htmlEscape()}</div>")
                    }
                    plus(" </td>")
                } else {
                    plus("<td>")
                    plus("${"N/A"}")
                    plus("</td>")
                }
            } else {
                plus("<td>")
                plus(" ")
                plus("</td>")
            }

            // The time comes from the same action, so it is blank when there is none. It is still
            // shown for a notMeasured action that has a date.
            val timeString = action?.date?.let { DateHelper.dateToTimeString(it) }

            plus("<td class='action-log-time'> ${timeString ?: ""} </td>")

            plus("<td class='action-corrective-action-nodes'>")
            plus(allActionsCellContent(session))
            plus(" </td>")

            // The employee is the user of the earliest sorted action, or blank when there are no
            // actions.
            plus("<td class='action-log-time'> ${session?.sortedActions?.firstOrNull()?.userName?.htmlEscape() ?: ""}</td>")
            plus("</tr>")
        }
        return htmlCorrectiveSessionRowStringBuilder
    }

    /**
     * With newPage false, a 5px spacer comes before the page-break div. An empty row list still
     * produces a table with its header, but no legend.
     */
    fun buildHtmlActionReport(rowViewModels: List<RowViewModel>, newPage: Boolean) : StringBuilder {
        val actionReportStringBuilder = StringBuilder("")
        with (actionReportStringBuilder) {
            if (!newPage) {
                plus("<div style='height:5px;'></div>")
            }
            plus("<div class='pagebreak-before'>&nbsp</div>")
            plus("<div class='report-container'>")
            plus(buildHtmlActionTable(rowViewModels))
            plus("</div>")
            if (rowViewModels.isNotEmpty()) plus(ReportHtmlUtils.actionsLegend())
        }
        return actionReportStringBuilder
    }

    /**
     * A null session yields a row with only the product name filled in and empty or blank cells
     * elsewhere.
     */
    data class RowViewModel(
        val measurementLogEntry: MeasurementLogEntry,
        val session: MeasurementSession?
    )
}
