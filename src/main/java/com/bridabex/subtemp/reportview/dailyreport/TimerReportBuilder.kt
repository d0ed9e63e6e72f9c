/*
 * Builds the HTML for one page of the timer report. The page has the header from
 * pageHeaderBuilder, then a five-column table with a title row. Each session adds one row per
 * action and may add a status row. buildHtmlPreppingReport is the entry point: it calls the title
 * and row builders, and those call renderHtmlActionViewModel for the four cells to the right of
 * the session cell.
 */
package com.bridabex.subtemp.reportview.dailyreport

import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.htmlEscape
import com.bridabex.subtemp.utilities.plus

/**
 * pageHeaderBuilder is asked for its header each time buildHtmlPreppingReport runs, so every page
 * repeats the header.
 */
class TimerReportBuilder(private val pageHeaderBuilder: PageHeaderReportBuilder) {

    /**
     * Supplies both the style attribute of the temperature cell and the markup inside it.
     */
    private val valueHtmlFormatter = ActionHtmlFormatter()

    /**
     * The header cells are localized strings placed without escaping, unlike the data cells below
     * them.
     */
    private fun buildHtmlPreppingTableTitles(): String {
        return "<tr><th class='action-table-title'> " +
                getString(R.string.sessions) +
                " </th>" +
                "<th class='action-table-title'> " +
                getString(R.string.actions) +
                " </th>" +
                "<th class='action-table-title'> " +
                getString(R.string.temperature) +
                " </th>" +
                "<th class='action-table-title'> " +
                getString(R.string.time) +
                " </th>" +
                "<th class='action-table-title'> " +
                getString(R.string.employee) +
                " </th>" +
                "</tr>"
    }

    /**
     * The session cell opens the first row and spans rowSpan rows, so the later action rows carry
     * only four cells. first() throws on an empty action list, so every session must have at least
     * one action.
     */
    private fun buildHtmlTableRows(timerReportSessionViewModel: TimerModelsBuilder.TimerReportSessionViewModel): StringBuilder {
        return StringBuilder("").apply {
            plus("<tr>")
            // productTitle is escaped but requiredHtml is inserted as is, so it must already be
            // valid markup.
            plus(
                "<td rowspan ='" +
                        timerReportSessionViewModel.rowSpan +
                        "'>" +
                        timerReportSessionViewModel.productTitle.htmlEscape() +
                        timerReportSessionViewModel.requiredHtml +
                        "<br>" +
                        getString(R.string.session) +
                        " " +
                        timerReportSessionViewModel.sessionNumber +
                        "<br>" +
                        getString(R.string.started_at) +
                        " " +
                        timerReportSessionViewModel.sessionDate +
                        "</td>"
            )
            plus(renderHtmlActionViewModel(timerReportSessionViewModel.timerReportActionsViewModel.first()))
            plus("</tr>")
            timerReportSessionViewModel.timerReportActionsViewModel.drop(1).forEach { action ->
                plus("<tr>")
                plus(renderHtmlActionViewModel(action))
                plus("</tr>")
            }
            // A null status adds no row. Otherwise the status row spans the action, temperature,
            // time and employee columns.
            timerReportSessionViewModel.sessionStatus?.let { status ->
                plus(
                    "<tr>" +
                            "<td class='prepping-actions' colspan = '4'>" +
                            status.htmlEscape() +
                            "</td>" +
                            "</tr>"
                )
            }
        }
    }

    private fun renderHtmlActionViewModel(timerReportActionsViewModel: TimerModelsBuilder.TimerReportActionsViewModel): StringBuilder {
        return StringBuilder(
            "<td class='prepping-actions'>" +
                    timerReportActionsViewModel.actionTitle.htmlEscape() +
                    "</td>"
        ).apply {
            val temperatureAction = timerReportActionsViewModel.temperatureAction
            // The empty cell used when there is no temperature keeps the time and employee values
            // under their own headings.
            if (temperatureAction != null) {
                val action = valueHtmlFormatter.format(temperatureAction)

                plus("<td ${valueHtmlFormatter.tdStyle(temperatureAction)}>")
                plus(" <div>${action}</div>")
                plus(" </td>")
            } else {
                plus("<td></td>")
            }
            plus("<td>" + timerReportActionsViewModel.time.htmlEscape() + "</td>")
            plus("<td>" + timerReportActionsViewModel.employee.htmlEscape() + "</td>")
        }
    }

    fun buildHtmlPreppingReport(
        timerReportSessionViewModels: List<TimerModelsBuilder.TimerReportSessionViewModel>,
        newPage: Boolean
    ): StringBuilder {
        return StringBuilder("").apply {
            // When newPage is false, a 5px spacer goes before the header; when it is true, the
            // output starts directly with the header.
            if (!newPage) plus("<div style='height:5px;'></div>")
            plus(pageHeaderBuilder.buildHtmlPageHeader())
            plus("<div class='report-container'>")
            plus("<div style='height:5px;'></div>")
            plus("<table class='action-table'>")
            plus(buildHtmlPreppingTableTitles())
            timerReportSessionViewModels.forEach { session ->
                plus(buildHtmlTableRows(session))
            }
            plus("</table>")
            plus("</div>")
        }
    }
}
