/*
 * Chooses the TableRenderer implementation for a report table from its dailyReportType. The when
 * expression covers every DailyReportTableType value without an else branch, so adding a value
 * stops compilation until a case is added here. Renderers that paginate receive their matching
 * divider list from pageDividers, and all of them receive the headerWithTitle factory for building
 * page headers.
 */
package com.bridabex.subtemp.reportview.dailyreport

import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders.ActionsRenderer
import com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders.ActionsSubwayRenderer
import com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders.CustomTableRenderer
import com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders.MeasurementsRenderer
import com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders.MultipleSessionsRenderer
import com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders.TimerRenderer

class TableRendererFactory {
    companion object {
        fun createTableRenderer(
            dayLog: DayLog,
            table: DailyReportTable,
            pageDividers: PageDividers,
            parameters: DailyReportParameters,
            headerWithTitle: (String) -> PageHeaderReportBuilder
        ): TableRenderer {
            return when (table.dailyReportType) {
                // Measurements needs both the day log and the report parameters; Custom uses the
                // day log without parameters.
                DailyReportTableType.Measurements -> {
                    MeasurementsRenderer(dayLog, table, pageDividers.measurements, parameters, headerWithTitle)
                }
                DailyReportTableType.ActionsSubway -> {
                    ActionsSubwayRenderer(table, pageDividers.actionsSubway, headerWithTitle)
                }
                DailyReportTableType.Actions -> {
                    ActionsRenderer(table, pageDividers.actions, headerWithTitle)
                }
                // This renderer takes no entry from pageDividers.
                DailyReportTableType.MultipleSessions -> {
                    MultipleSessionsRenderer(table, headerWithTitle)
                }
                DailyReportTableType.Timer -> {
                    TimerRenderer(table, pageDividers.timer, headerWithTitle)
                }
                DailyReportTableType.Custom -> {
                    CustomTableRenderer(dayLog, table, headerWithTitle)
                }
            }
        }
    }
}
