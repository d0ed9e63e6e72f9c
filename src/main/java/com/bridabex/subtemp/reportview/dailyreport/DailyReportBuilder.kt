/*
 * Builds an HTML daily report for one or more day logs by sorting each day's measurement log
 * entries into report tables and appending each rendered table to one shared StringBuilder. In
 * Nome login mode, tables are made on the fly from checklists and task metas. Otherwise, the
 * tables stored for the current store decide where each entry goes. Layout parameters such as page
 * size, titles, dividers and logo depend on the tenant and are built once at construction. Calling
 * html() then renders every day log in list order, adding a footer, note and reviews after each
 * day's tables.
 */
package com.bridabex.subtemp.reportview.dailyreport

import com.bridabex.localization.localized
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.useCase.ReportThemeUseCase
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.ReportTableDAO
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.reportview.pdf.PageSize
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.services.FileRepository
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getLastSelectedTenant
import kotlin.Pair

class DailyReportBuilder(private val dayLogs: List<DayLog>, private val cssFilesName: List<String>) {

    /**
     * Taken from the last selected tenant when the builder is created, so it is null when no
     * tenant is selected.
     */
    val tenantId: String?

    init {
        val userDefaultsHelper = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext())
        val tenant = getLastSelectedTenant(userDefaultsHelper)
        tenantId = tenant?.tenantId

    }

    /**
     * Uses the first day log's store for every store lookup. Because parameters calls this during
     * construction, an empty dayLogs list makes the constructor throw.
     */
    private val storeNumber : String
        get() = dayLogs.first().store.number

    /**
     * Each table renderer gets this as a callback, so every page header carries the given day
     * log's date and store name plus the shared logo.
     */
    private fun headerWithTitle(dayLog: DayLog, title: String): PageHeaderReportBuilder {
        return PageHeaderReportBuilder(
            logoUrl = parameters.logoUrl,
            title = title,
            day = dayLog.day,
            storeName = dayLog.store.displayName
        )
    }

    /**
     * Produces one table per report table type that receives entries, in the declaration order of
     * DailyReportTableType. Custom is the exception: it gives one table per distinct report
     * template.
     */
    private fun nomeChooseAppropriateTables(
        checklistMles: List<MeasurementLogEntry>,
        taskMetasByKey: Map<String, TaskMeta>,
        checklist: Checklist?,
    ): List<Pair<DailyReportTable, List<MeasurementLogEntry>>> {


        return DailyReportTableType
            .values()
            .map { type ->
                val filteredMles = checklistMles
                    .filter { mle ->
                        val tableTypes = mle.measurementProgram.reportTableTypes.mapNotNull {
                            // Type strings that create cannot map are dropped rather than failing
                            // the entry.
                            DailyReportTableType.create(
                                it
                            )
                        }
                        // Measurement-style programs are routed by occurrence count and not by
                        // their listed types. For example, a single-occurrence entry whose program
                        // lists only Measurements lands in both the Measurements and Actions
                        // tables, while a multi-occurrence one lands only in MultipleSessions.
                        if (tableTypes.contains(DailyReportTableType.Measurements) || tableTypes.contains(
                                DailyReportTableType.MultipleSessions
                            )
                        ) {
                            if (mle.multipleOccurrences) {
                                (type == DailyReportTableType.MultipleSessions)
                            } else {
                                (type == DailyReportTableType.Measurements || type == DailyReportTableType.Actions)
                            }
                        } else {
                            // Any other entry appears in every table type its program lists, so
                            // one entry can be rendered in several tables.
                            tableTypes.contains(type)
                        }
                    }
                type to filteredMles
            }
            .filter {
                // Types with no matching entries produce no table at all.
                it.second.isNotEmpty()
            }
            .flatMap {
                val type = it.first
                val mles = it.second
                if (type == DailyReportTableType.Custom) {
                    // Custom entries are split by report template, so each template gets its own
                    // table. A null template forms its own group.
                    mles
                        .groupBy { mle -> mle.measurementProgram.reportTemplate }
                        .values
                        .map { mlesForKey ->
                            nomeGenerateReportTable(mlesForKey, taskMetasByKey, checklist, type)
                        }
                } else {
                    val (reportTable, mlesForTable) = nomeGenerateReportTable(
                        mles,
                        taskMetasByKey,
                        checklist,
                        type
                    )
                    listOf(reportTable to mlesForTable)
                }
            }
    }

    /**
     * Derives the table's flags from its entries. Platen columns appear when any entry's task meta
     * has unit names, and the amount-cooked column appears when any program asks for it.
     */
    private fun nomeGenerateReportTable(
        mles: List<MeasurementLogEntry>,
        taskMetasByKey: Map<String, TaskMeta>,
        checklist: Checklist?,
        type: DailyReportTableType,
    ): Pair<DailyReportTable, List<MeasurementLogEntry>> {
        val showPlaten = mles.any { mle ->
            taskMetasByKey[mle.taskMetaKey]?.unitsNames?.isNotEmpty() == true
        }
        val showAmountCooked =
            mles.any { mle -> mle.measurementProgram.shouldEnterAmountCooked() }

        // Falls back to the generic HACCP title for entries whose checklist could not be found,
        // such as the UnknownChecklist bucket.
        var headerTitle = checklist?.localizedName ?: getString(R.string.haccp_report)
        if (type == DailyReportTableType.Actions || type == DailyReportTableType.ActionsSubway) {
            headerTitle += " - " + getString(R.string._corrective_actions_)
        }


        // These tables have no stored row, so id and order are fixed placeholders and the category
        // titles are always horizontal.
        val reportTable = DailyReportTable(
            id = "",
            key = checklist?.key ?: "",
            name = checklist?.localizedName ?: "",
            order = 0,
            headerTitle = headerTitle,
            dailyReportType = type,
            showPlaten = showPlaten,
            showAmountCooked = showAmountCooked,
            categoryTitleDisplay = CategoryTitleDisplay.Horizontal,
            template = if (type == DailyReportTableType.Custom) mles.first().measurementProgram.reportTemplate
                ?: "" else ""
        )

        return reportTable to mles
    }

    /**
     * Buckets entries by the checklist of their task meta, then builds tables for each bucket in
     * turn.
     */
    private fun nomeGroupMlesByTable(
        allMles: List<MeasurementLogEntry>,
    ): List<Pair<DailyReportTable, List<MeasurementLogEntry>>> {

        val checklistsByKey = TaskUseCase.loadChecklists(storeNumber).associateBy { it.key }

        // Task metas are loaded only for the distinct keys used by these entries.
        val taskMetasByKey = TaskUseCase
            .loadTaskMetas(storeNumber, allMles.map { list -> list.taskMetaKey }.toSet())
            .associateBy { taskMeta -> taskMeta.key }

        val mlesByChecklistKey = mutableMapOf<String, MutableList<MeasurementLogEntry>>()

        allMles.forEach { mle ->
            val taskMetaKey = mle.taskMetaKey
            val taskMeta = taskMetasByKey[taskMetaKey]
            // Entries without a task meta, or whose task meta has no checklist, share the
            // UnknownChecklist bucket.
            val measurement =
                taskMeta?.checkListId?.key ?: "UnknownChecklist"

            val mles = mlesByChecklistKey.getOrPut(measurement) {
                mutableListOf()
            }
            mles.add(mle)
        }

        // Buckets are ordered by localized checklist name. A bucket with no checklist sorts as an
        // empty name, so it comes first, and the stable sort keeps first-seen order among ties.
        return mlesByChecklistKey.toList().sortedBy { (k, v) -> checklistsByKey[k]?.localizedName ?: "" }.flatMap { (k, v) ->
            val checklist = checklistsByKey[k]
            nomeChooseAppropriateTables(v, taskMetasByKey, checklist)
        }
    }


    /**
     * Reads the last selected tenant for each choice. 7-Eleven gets portrait A4 and every other
     * tenant landscape A4. Only the first divider's arguments differ between tenants.
     */
    private fun buildParameters(): DailyReportParameters {
        val pageSize: PageSize = when (getLastSelectedTenant(UserDefaults())) {
            Tenant.sevenEleven -> {
                PageSize.PortraitA4
            }
            Tenant.aAndW -> {
                PageSize.LandscapeA4
            }
            else -> PageSize.LandscapeA4
        }
        val title: String = when (getLastSelectedTenant(UserDefaults())) {
            Tenant.sevenEleven -> {
                getString(R.string.seven_elven_templog_title)
            }
            Tenant.aAndW -> {
                getString(R.string.a_and_w_templog_title)
            }
            else -> getString(R.string.food_temperature_recording_log)
        }
        val mainTitle = title

        val timerColumnWidth = 20

        val pageDividers = when (getLastSelectedTenant(UserDefaults())) {
            Tenant.sevenEleven -> PageDividers(
                PageDivider(35, 3, 5, 3, 1),
                TimerPageDivider(timerColumnWidth),
                PageDivider(24, 3, 5, 0, 1),
                TimerPageDivider(timerColumnWidth),
                TimerPageDivider(timerColumnWidth)
            )
            Tenant.dunkinDonuts -> {
                PageDividers(
                    PageDivider(24, 3, 5, 3, 1),
                    TimerPageDivider(timerColumnWidth),
                    PageDivider(24, 3, 5, 3, 1),
                    TimerPageDivider(timerColumnWidth),
                    TimerPageDivider(timerColumnWidth)
                )
            }
            else -> {
                PageDividers(
                    PageDivider(24, 3, 5, 3, 2),
                    TimerPageDivider(timerColumnWidth),
                    PageDivider(24, 3, 5, 3, 1),
                    TimerPageDivider(timerColumnWidth),
                    TimerPageDivider(timerColumnWidth)
                )
            }
        }

        val actionLog: String  = getString(R.string.food_safety_temperature_action_log)
        val recTable: String = getString(R.string.cooking_temperature_log)
        val rStation: String = getString(R.string.clam_shell_temperature_log)
        val rMache: String = getString(R.string.prepping_process)
        // The time alias row is shown for every tenant except 7-Eleven.
        val showMache: Boolean = getLastSelectedTenant(UserDefaults()) != Tenant.sevenEleven

        val theme = ReportThemeUseCase.loadReportTheme(storeNumber)
        // Yields null whenever there is no theme, no logo path, or no cached file, and the report
        // then has no logo.
        val logoPath = theme?.logoFilePath
            ?.let { FileRepository.loadCachedFile(it) }
            ?.absolutePath

        return DailyReportParameters(
            measurementHeaderTitle = mainTitle,
            actionHeaderTitle = actionLog,
            cookingHeaderTitle = recTable,
            platenHeaderTitle = rStation,
            timerTemplateTitle = rMache,
            showTimeAliasRow = showMache,
            pageDividers = pageDividers,
            logoUrl = logoPath,
            pageSize = pageSize
        )
    }


    /**
     * Reads the report tables stored for the current store. Rows whose type string is not
     * recognized are skipped.
     */
    private fun readReportTables(): List<DailyReportTable> {
        return ReportTableDAO(RealmService.getmRealm()).getReportTableForStore(
            EntityManager.currentStore(
                SubWayApplication.getAppContext()
            ).id
        ).mapNotNull {
            val reportType = DailyReportTableType.create(it.dailyReportTypeString)
            // A missing display value becomes Vertical, and an unrecognized one also falls back to
            // Vertical below.
            val categoryTitleDisplay = it.categoryTitleDisplay ?: "Vertical"
            reportType?.let { reportTableType ->
                DailyReportTable(
                    id = it.id,
                    key = it.key,
                    name = it.name,
                    order = it.order,
                    headerTitle = it.headerTitle.localized,
                    dailyReportType = reportTableType,
                    showPlaten = it.showPlaten,
                    showAmountCooked = it.showAmountCooked,
                    categoryTitleDisplay = CategoryTitleDisplay.create(categoryTitleDisplay)
                        ?: CategoryTitleDisplay.Vertical,
                    template = it.template
                )
            }
        }
    }

    /**
     * Pairs every stored table with the entries whose program lists a table with the same key.
     * Tables are kept even when no entry matches, and one entry can appear under several tables.
     */
    private fun zyGroupMlesByTable(
        mles: List<MeasurementLogEntry>,
    ): List<Pair<DailyReportTable, List<MeasurementLogEntry>>> {
        return readReportTables().map { table ->
            Pair(table, mles.filter { it.measurementProgram.reportTables
                .any { reportTable -> reportTable.key == table.key } })
        }
    }

    /**
     * Declared after the init block, so tenantId is already set when this runs, and it is computed
     * once per builder.
     */
    val parameters: DailyReportParameters = buildParameters()


    /**
     * Daily entries come before the entries of each measurement log, and rendering keeps that
     * order within every table.
     */
    fun html(): StringBuilder {
        val reportStyle = DailyReportStyle().brandStyleText()
        val report = HtmlUtils.reportStart(cssFilesName, brandStyleText = reportStyle)
        dayLogs.forEach { dayLog ->
            val allMles =
                dayLog.dailyMeasurementLogEntries + dayLog.measurementLogs.flatMap { log -> log.measurementLogEntries }
            // The login mode is checked once for each day log, and it picks which grouping path
            // builds the tables.
            val tablesToRender = if (Preferences.isNomeLoginMode()) nomeGroupMlesByTable(allMles) else zyGroupMlesByTable(allMles)

            tablesToRender.forEach { (reportTable, groupedMles) ->

                val tableRenderer = TableRendererFactory.createTableRenderer(
                    dayLog = dayLog,
                    table = reportTable,
                    pageDividers = parameters.pageDividers,
                    parameters = parameters
                ) { title ->
                    headerWithTitle(dayLog, title)
                }

                // Each renderer receives the day log and the shared parameters. Its header
                // callback binds titles to this day log.
                val renderedTable = tableRenderer.renderToHtml(groupedMles)

                report.append(renderedTable)

            }

            report.append(ReportHtmlUtils.footerLegend())

            // The divider appears when a note object exists, even if its note text is null.
            if (dayLog.dayLogNote != null || dayLog.dayLogReviews.isNotEmpty()) {
                report.append("<hr>")
            }

            dayLog.dayLogNote?.note?.let {
                report.append(ReportHtmlUtils.note(it))
            }

            if (dayLog.dayLogReviews.isNotEmpty()) {
                // Reviews are sorted by creation date, falling back to last update. Reviews with
                // neither date sort first because null keys order before non-null ones.
                val reviews =
                    dayLog.dayLogReviews.sortedBy { review -> review.createdDate ?: review.lastUpdatedDate }
                report.append(ReportHtmlUtils.review(reviews))
            }
        }
        // Closes the document opened by reportStart, so it must come after all day logs have been
        // appended.
        report.append(HtmlUtils.reportEnd())
        return report
    }
}
