/*
 * Renders measurement log entries as paginated HTML table pages. It loads the task metas for the
 * entries and then the checklists those metas point to. Entries are merged into sorted rows, the
 * rows are split into pages by the page divider, and each page's rows are grouped by category. One
 * vertical-header table builder then renders every page, and the results are appended in page
 * order.
 */
package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.subtemp.loadconfiguration.dbConversion.createDefaultChecklist
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.RowEntry
import com.bridabex.subtemp.realm.pojos.extentions.MeasurementLogEntryType
import com.bridabex.subtemp.realm.pojos.extentions.type
import com.bridabex.subtemp.reportview.dailyreport.DailyReportParameters
import com.bridabex.subtemp.reportview.dailyreport.DailyReportTable
import com.bridabex.subtemp.reportview.dailyreport.PageDivider
import com.bridabex.subtemp.reportview.dailyreport.PageHeaderReportBuilder
import com.bridabex.subtemp.reportview.dailyreport.ReportHtmlUtils
import com.bridabex.subtemp.reportview.dailyreport.TableRenderer
import com.bridabex.subtemp.utilities.plus

class MeasurementsRenderer(
    private val dayLog: DayLog,
    private val table: DailyReportTable,
    private val pageDivider: PageDivider,
    private val parameters: DailyReportParameters,
    private val headerWithTitle: (String) -> PageHeaderReportBuilder

) : TableRenderer {
    override fun renderToHtml(mles: List<MeasurementLogEntry>): StringBuilder {

        var htmlReport = StringBuilder("")
        // The set removes duplicate keys, so each task meta is requested only once, however many
        // entries share it.
        val taskMetaIds = mles.map { mle -> mle.taskMetaKey }.toSet()

        val taskMetasById = TaskUseCase.loadTaskMetas(
            dayLog.store.number,
            taskMetaIds
        ).associateBy { it.key }

        // Checklists are found only through task metas that actually loaded, so an entry whose
        // task meta is missing adds no checklist id here.
        val checklistsById = TaskUseCase.loadChecklists(taskMetasById.values.map {
            taskMeta ->
            taskMeta.checkListId
        }.toSet()
        ).associateBy {
            it.id
        }

        // Entries sharing item, program, container, task and daily type form one row
        val allRows: List<RowEntry> = mles
            .groupBy { mle ->
                "${mle.itemKey} ${mle.measurementProgram.key} ${mle.containerKey} ${mle.taskMetaKey} ${mle.type() is MeasurementLogEntryType.Daily}"
            }
            .values
            .map { mleSameRow ->

                RowEntry(
                    mleSameRow,
                    taskMetasById[mleSameRow.first().taskMetaKey],
                    taskMetasById[mleSameRow.first().taskMetaKey]?.let { taskMeta ->
                        checklistsById[taskMeta.checkListId]
                    } ?: createDefaultChecklist(dayLog.store)
                )
            }.sortedWith(compareBy<RowEntry>(
                { rowEntry ->
                    rowEntry.itemCategory
                }, { rowEntry ->
                    rowEntry.anyMeasurementLogEntry.taskDisplayOrder ?: Int.MAX_VALUE
                }
            ).thenBy(String.CASE_INSENSITIVE_ORDER) { rowEntry ->
                rowEntry.fullName
            })

        // Rows are keyed by product container key joined with item category. Only one
        // representative entry per row is passed in.
        val mleByKey = itemNameBuilder(allRows.map { it.anyMeasurementLogEntry }) {
            it.productContainerKey + it.itemCategory
        }
        // The flag is computed over all entries, not per page, so every page shows the category
        // header row or none does.
        val showCategoryHeaderRow = mles.any {
            it.itemCategory.isNotEmpty()
        }

        val measurementReportBuilder: MeasurementTableReportBuilder<List<List<RowEntry>>> =
            VerticalHeadersMeasurementTableReportBuilder(
                dayLog,
                parameters.logoUrl,
                parameters.showTimeAliasRow,
                headerWithTitle(
                    table.headerTitle
                ),
                mleByKey
            )

        // Rows are sorted by category first, and groupBy keeps first-appearance order. So within
        // each range, every category forms one contiguous group. For example, categories A, A, B
        // become [[A, A], [B]].
        pageDivider
            .divide(allRows.size)
            .forEachIndexed { index, page ->
                val pageRows: List<List<List<RowEntry>>> =
                    page.ranges.map { range ->
                        allRows.slice(range)
                            .groupBy { it.itemCategory }.values.toList()
                    }

                // The first page is flagged by index 0. Each page's HTML is appended after the
                // previous one, keeping page order.
                htmlReport = htmlReport.plus(
                    measurementReportBuilder.buildHtmlMeasurementReportPage(

                        pageRows,
                        index == 0,
                        showCategoryHeaderRow,
                        pageDivider.columnsPerPage
                    )
                )
            }
        if (htmlReport.isNotBlank()) {
            htmlReport.plus(ReportHtmlUtils.actionsLegend(true))
        }

        return htmlReport
    }
}
