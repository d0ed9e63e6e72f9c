/*
 * Builds an HTML table of measurement sessions for a daily report. buildHtmlActionReport is the
 * entry point: it adds an optional spacer and the page header from the injected
 * PageHeaderReportBuilder, then wraps the table in a report container. buildHtmlActionTable writes
 * a two-row header and then one row per session. Each session row has a product cell followed by
 * four cells per report section. Those cells are filled from the session's actions according to
 * each action node's report section and subsection.
 */
package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.reportview.dailyreport.ActionHtmlFormatter
import com.bridabex.subtemp.reportview.dailyreport.PageHeaderReportBuilder
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.htmlEscape
import com.bridabex.subtemp.utilities.plus

class SubwayActionReportBuilder(
    val pageHeaderBuilder: PageHeaderReportBuilder) : ActionReportBuilder {

    /**
     * Supplies the measurement cell's text and its style attributes from an Action.
     */
    private val actionHtmlFormatter = ActionHtmlFormatter()

    /**
     * Returns a fresh builder with the whole table; header rows come first, then session rows in
     * list order.
     */
    private fun buildHtmlActionTable(
        setSessions: List<MeasurementSession>,
        productName: (MeasurementLogEntry) -> String): StringBuilder {
        val htmlTable = StringBuilder("<table class='action-table'>")

        htmlTable.plus(buildHtmlActionTableTitles())

        // An empty session list still yields a table with just the two header rows.
        setSessions.forEach { session ->
            htmlTable.plus(buildHtmlCorrectiveSessionRow(session, productName))
        }

        htmlTable.plus("</table>")

        return htmlTable
    }

    /**
     * The first row holds a product header spanning both rows and three section headers of colspan
     * 4. The second row repeats the four sub-headers per section, matching the four cells that
     * each section contributes to a session row.
     */
    private fun buildHtmlActionTableTitles(): StringBuilder {
        val htmlTitlesRow = StringBuilder("<tr>")

        htmlTitlesRow.plus("<th class='action-product-title' rowspan='2'> ")
            .plus(getString(R.string.product))
            .plus("</th>")
        htmlTitlesRow.plus("<th class='first-action-log-title action-log' colspan='4'>")
            .plus(getString(R.string.first_logged_temperature))
            .plus("</th>")
        htmlTitlesRow.plus("<th class='second-action-log-title action-log' colspan='4'>")
            .plus(getString(R.string.second_logged_temperature))
            .plus("</th>")
        htmlTitlesRow.plus("<th class='third-action-log-title action-log' colspan='4'>")
            .plus(getString(R.string.third_logged_temperature))
            .plus("</th>")

        htmlTitlesRow.plus("</tr>")

        htmlTitlesRow.plus("<tr>")

        // First action log
        htmlTitlesRow.plus("<th class='action-time first-action-log-title'>")
            .plus(getString(R.string.measurement))
            .plus("</th>")
        htmlTitlesRow.plus("<th class='action-measurement first-action-log-title'>")
            .plus(getString(R.string.time))
            .plus("</th>")
        htmlTitlesRow.plus("<th class='action-employee first-action-log-title'>")
            .plus(getString(R.string.employee))
            .plus("</th>")
        htmlTitlesRow.plus("<th class='action-correcive-action first-action-log-title'>")
            .plus(getString(R.string.action_taken))
            .plus("</th>")

        // Second action log
        htmlTitlesRow.plus("<th class='action-time second-action-log-title'>")
            .plus(getString(R.string.measurement))
            .plus("</th>")
        htmlTitlesRow.plus("<th class='action-measurement second-action-log-title'>")
            .plus(getString(R.string.time))
            .plus("</th>")
        htmlTitlesRow.plus("<th class='action-employee second-action-log-title'>")
            .plus(getString(R.string.employee))
            .plus("</th>")
        htmlTitlesRow.plus("<th class='action-correcive-action second-action-log-title'>")
            .plus(getString(R.string.action_taken))
            .plus("</th>")

        // Third action log
        htmlTitlesRow.plus("<th class='action-time third-action-log-title'>")
            .plus(getString(R.string.measurement))
            .plus("</th>")
        htmlTitlesRow.plus("<th class='action-measurement third-action-log-title'>")
            .plus(getString(R.string.time))
            .plus("</th>")
        htmlTitlesRow.plus("<th class='action-employee third-action-log-title'>")
            .plus(getString(R.string.employee))
            .plus("</th>")
        htmlTitlesRow.plus("<th class='action-correcive-action third-action-log-title'>")
            .plus(getString(R.string.action_taken))
            .plus("</th>")

        // Close titles row
        htmlTitlesRow.plus("</tr>")

        return htmlTitlesRow
    }

    /**
     * For every section index, this adds exactly four cells: measurement, time, employee and
     * corrective action. Missing actions give empty cells, so later sections stay in their
     * columns.
     */
    private fun buildHtmlCorrectiveSessionRow(
        session: MeasurementSession,
        productName: (MeasurementLogEntry) -> String): StringBuilder {
        val htmlSessionRow = StringBuilder("<tr>")

        // Precondition: every session must have a measurement log entry, otherwise this throws.
        val measurementEntry = session.measurementLogEntry!!

        htmlSessionRow.plus("<td class='action-product-name'> " +
            "${(productName(measurementEntry)).htmlEscape()} </td>")

        // Matches below scan this list in its order, so the sort decides which action wins when
        // several share a section and subsection.
        val sortedActions = session.sortedActions
        // Build corrective action
        for (sectionIndex in 0 until ActionNodeReportConfig.NUMBER_OF_SECTIONS) {
            // Measurement action of this section
            val action = sortedActions.firstOrNull {
                // Throws if an action's node or report config is absent or of another type, so
                // every action in the session must carry an ActionNode with an
                // ActionNodeReportConfig.
                val reportConfig = (it.actionNode as ActionNode).reportConfig as ActionNodeReportConfig
                // Subsection 0 marks the logged measurement of a section; only the first matching
                // action is shown. For example, with sectionIndex 1, an action configured as
                // section 1, subsection 0 fills this section's first three cells.
                reportConfig.reportSection == sectionIndex
                    && reportConfig.reportSubsection == 0 }
            if (action != null) {
                // tdStyle's result is placed inside the opening td tag, so it lands among the
                // cell's attributes.
                htmlSessionRow.plus("<td class='action-measurement' " +
                    "${actionHtmlFormatter.tdStyle(action)}> " +
                    "${actionHtmlFormatter.format(action)}" +
                    " </td>")
                htmlSessionRow.plus("<td class='action-time'> " +
                    "${DateHelper.dateToTimeString(action.date)} </td>")
                // With a null userName the safe call yields null, and the template writes the text
                // null into the cell.
                htmlSessionRow.plus("<td class='action-employee'> " +
                    "${action.userName?.htmlEscape()} </td>")
            } else {
                // Empty placeholders keep the cell count at four per section when no measurement
                // exists for it.
                htmlSessionRow.plus("<td class='action-measurement'></td>")
                htmlSessionRow.plus("<td class='action-time'></td>")
                htmlSessionRow.plus("<td class='action-employee'></td>")
            }

            // Subsection 1 marks the corrective action of the same section; the cell shows its
            // node's action type title.
            val correctiveAction = sortedActions.firstOrNull {
                    val reportConfig = (it.actionNode as ActionNode).reportConfig as ActionNodeReportConfig
                    reportConfig.reportSection == sectionIndex
                    && reportConfig.reportSubsection == 1 }
            if (correctiveAction != null) {
                htmlSessionRow.plus("<td class='action-corrective-action'> " +
                    "${correctiveAction.actionNode?.actionType?.title} </td>")
            } else {
                htmlSessionRow.plus("<td class='action-corrective-action'></td>")
            }
        }

        // Close session row
        htmlSessionRow.plus("</tr>")

        return htmlSessionRow
    }

    /**
     * compact skips the leading spacer and is passed on to the page header builder.
     */
    override fun buildHtmlActionReport(
        setSessions: List<MeasurementSession>,
        compact: Boolean,
        productName: (MeasurementLogEntry) -> String,
        printable: Boolean): StringBuilder {
        val htmlText = StringBuilder("")
        if (!compact) {
            htmlText.plus("<div style='height:5px;'></div>")
        }

        htmlText.plus(pageHeaderBuilder.buildHtmlPageHeader(compact))

        // The opening report container div is closed after the table is added.
        htmlText.plus("<div class='report-container'>")

        htmlText.plus("<div style='height:5px;'></div>")

        htmlText.plus(buildHtmlActionTable(setSessions, productName))

        htmlText.plus("</div>")

        return htmlText
    }

}
