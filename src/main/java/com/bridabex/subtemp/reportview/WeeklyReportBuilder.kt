/*
 * Builds a landscape PDF weekly report from a list of DayLog records. It has a temperature grid
 * with one row per item and an AM and a PM column for each of seven days, followed by an action
 * log. The action log lists the entries whose latest session's first measurement action was out of
 * range. buildDocument runs the steps in a fixed order. First, log entries are grouped into
 * WeeklyRowEntry rows in weeklyRowEntries and the out-of-range entries are collected in sessions.
 * Both lists are then cut into MeasurementPage slices and rendered into PDFPage trees. Last, every
 * page is drawn into one PdfDocument. The footerWasRendered flag links the two paginations, so
 * measurement pages must be laid out before action pages.
 */
package com.bridabex.subtemp.reportview

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.TextPaint
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.fragment.templogcreen.ActionFormatter
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.WeeklyRowEntry
import com.bridabex.subtemp.reportview.pdf.HorizontalLayout
import com.bridabex.subtemp.reportview.pdf.PDFImage
import com.bridabex.subtemp.reportview.pdf.PDFPage
import com.bridabex.subtemp.reportview.pdf.PDFRect
import com.bridabex.subtemp.reportview.pdf.PageSize
import com.bridabex.subtemp.reportview.pdf.Table
import com.bridabex.subtemp.reportview.pdf.TableCellBorder
import com.bridabex.subtemp.reportview.pdf.Text
import com.bridabex.subtemp.reportview.pdf.VerticalLinearLayout
import com.bridabex.subtemp.reportview.pdf.WeeklyReportPaints
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.RangeUtils
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.convertToString
import com.bridabex.subtemp.utilities.formatWithUnit
import com.bridabex.subtemp.utilities.localizedDate
import io.realm.RealmList
import java.text.DateFormatSymbols
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * Holds the day logs for one week and the Activity used for strings, drawables and the font asset;
 * each field below is filled while the document is built, so one instance produces one document.
 */
class WeeklyReportBuilder(val dayLogs: List<DayLog>, internal var activity: Activity) {

    companion object {
        private val TAG = DailyReportActivity::class.java.simpleName

        /**
         * 842 by 595 is an A4 page in landscape, in points, before PageSize.reportScale is
         * applied.
         */
        private const val PAGE_WIDTH = 842f
        private const val PAGE_HEIGHT = 595f

        /**
         * Seven days times an AM and a PM slot; column indexes 0 to 13 are dayIndex * 2 for AM and
         * dayIndex * 2 + 1 for PM.
         */
        private const val DAYS_PER_WEEK_AMPM = 14

        /**
         * Row budgets used by setupMeasurementPage: a first page gives up FIRST_PAGE_HEADER_ROWS
         * to the location header, and a page carrying the footer gives up FOOTER_ROWS.
         */
        private const val ROWS_PER_NORMAL_PAGE = 21
        private const val FOOTER_ROWS = 5

        private const val FIRST_PAGE_HEADER_ROWS = 2
        /**
         * Action rows are taller (25 instead of 22) and the table has a two-row header, so fewer
         * fit on a page than in the measurement grid.
         */
        private const val ACTIONS_ROWS_PER_NORMAL_PAGE = 14
    }

    /**
     * Set by renderTemperatureHelpTextFooter and read by setupActionsPage, so that the help footer
     * is placed on at most one measurement page and at most one action page.
     */
    private var footerWasRendered = false

    /**
     * Null when dayLogs is empty; every `!!` on it (store number, week ending, headers) then
     * throws.
     */
    private var firstDayLog = dayLogs.firstOrNull()

    /**
     * Sorted copy of weeklyRowEntries, assigned in getMeasurementReportPages;
     * renderMeasurementPage indexes into it by the page's row range.
     */
    private var rowList = mutableListOf<WeeklyRowEntry>()
    /**
     * Keyed by WeeklyRowEntry.generateStringKey, so entries from different days that share a key
     * land in the same report row.
     */
    private val weeklyRowEntries = hashMapOf<String, WeeklyRowEntry>()
    /**
     * One slot per AM/PM column, null until a measurement log for that half-day is seen; null
     * slots render as empty employee cells.
     */
    private var userNames = ArrayList<String?>(Collections.nCopies(DAYS_PER_WEEK_AMPM, null));
    private var doc = PdfDocument()
    private var pdfPages: ArrayList<PDFPage>? = null
    /**
     * Entries whose latest session started out of range, in the order they are met while walking
     * the row map, until buildDocument sorts them by last update.
     */
    private var sessions = ArrayList<MeasurementLogEntry>()
    /**
     * The Open Sans font is loaded from the app assets once per builder and shared by every paint.
     */
    private var weeklyReportPaints = WeeklyReportPaints(
            activity,
            Typeface.createFromAsset(activity.assets, "fonts/OpenSans-Regular.ttf"),
            PageSize.reportScale)

    /**
     * Walks every column of every report row and keeps an entry only when its latest session
     * exists and that session's first measurement action has isInRange false; entries with no
     * session or no first action are skipped. It reads weeklyRowEntries, so buildReportData must
     * run first.
     */
    private fun buildActionReportData() {
        weeklyRowEntries.forEach { (t, u) ->
            val entry = u
            if (entry.measurementLogEntries.isNotEmpty()) {
                entry.measurementLogEntries.forEach { it ->
                    it?.let { mle ->
                        var sessionOutOfRange = false
                        mle.latestMeasurementSession?.let {
                            it.firstMeasurementAction?.let {
                                if (!it.isInRange)
                                    sessionOutOfRange = true
                            }
                        }

                        if (sessionOutOfRange) {
                            sessions.add(mle)
                        }
                    }
                }
            }
        }
    }

    /**
     * Places each day's logs into columns. Example: a log for dayIndex 3 with interval order 6 is
     * PM, so its column is 3 * 2 + 1 = 7. When several logs fall in the same half-day, the last
     * one in sortedMeasurementLogs decides the user name for that column.
     */
    private fun buildReportData() {
        dayLogs.forEach { dayLog ->
            val dayIndex = DateHelper.dayIndexInWeek(dayLog.day)
            dayLog.sortedMeasurementLogs.forEach { measurementLog ->
                // The AM or PM columns are 0 or 1, depending on order of the measurement log.  Order below 5 is AM
                val amPmColumn = if (measurementLog.timeInterval.order < 5) 0 else 1

                // Populate the user array with user names
                var columnIndex = dayIndex * 2 + amPmColumn
                userNames[columnIndex] = measurementLog.username

                putMlesInColumn(columnIndex, measurementLog.measurementLogEntries)
            }

            // Daily measurement log entries go in the AM column
            val columnIndex = dayIndex * 2
            // Daily entries have no AM/PM split; they are stored only in the AM slot, and
            // renderMeasurementsRow reads only that slot for DAILY rows.
            putMlesInColumn(columnIndex, dayLog.dailyMeasurementLogEntries)
        }
    }

    /**
     * Turns a session's first measurement action into cell text. Null gives an empty string. For
     * SUBTEMP360 or sensor-linked temperatures the text is the in-range or out-of-range label
     * instead of a reading. Every other value type is formatted by its own helper.
     */
    private fun buildRowTemp(action: Action?): String {
        if (action == null)
            return ""

        var temp = ""
        when (val actionValue = action.value) {
            is ActionValue.TEMPERATURE -> {
                val tempFormatter = TemperatureFormatter(1)
                if (action.method == Constants.MeasurementMethod.SUBTEMP360 || action.isSensorLinked == true) {
                    if (action.isInRange)
                        temp = getString(R.string.in_range)
                    else
                        temp = getString(R.string.outofrange)
                } else
                    temp = tempFormatter.format(actionValue.temperature!!)
            }

            is ActionValue.SANITIZER -> temp = Utilities.getSanitizerConcentrationForDisplayWithUnit(actionValue.ppm, SubWayApplication.getAppContext())
            is ActionValue.EXPIRATION -> temp = DateHelper.stringFromDate(actionValue.date)
            is ActionValue.BINARY -> temp = actionValue.bool.convertToString()
            is ActionValue.DURATION -> temp = ActionFormatter().format(action)
            is ActionValue.NONE -> temp = ""
            is ActionValue.TEXT_INPUT -> temp = actionValue.textInput
            is ActionValue.NUMBER -> temp = actionValue.numberVariable.formatWithUnit(actionValue.number)
        }

        return temp
    }

    /**
     * A null action takes the out-of-range colors, so a cell whose session has no first
     * measurement action is still shaded out of range.
     */
    private fun colorBackgroundStyle(action: Action?): Paint {
        return if (action != null && action.isInRange) weeklyReportPaints.inRangePaint
        else weeklyReportPaints.outOfRangePaint
    }

    private fun colorTextStyle(action: Action?): TextPaint {
        return if (action != null && action.isInRange)
            weeklyReportPaints.inRangeTextPaint
        else
            weeklyReportPaints.outOfRangeTextPaint
    }

    /**
     * Renders one action page per slice from getActionReportPages, appending after the measurement
     * pages already in pdfPages; with no out-of-range sessions nothing is added.
     */
    private fun fillActionsReport() {
        val measurementPages = getActionReportPages()

        for (idx in measurementPages.indices) {
            val page = measurementPages[idx];
            pdfPages!!.add(renderActionsPage(
                    sessions,
                    page.rowIndex,
                    page.rowIndex + page.numberofRows,
                    page.addFooter
            ))
        }
    }

    /**
     * Renders one grid page per slice; only the first slice has addHeader set, which switches the
     * location header on and the top bar's location text off.
     */
    private fun fillMeasurementsReport() {
        val measurementPages = getMeasurementReportPages()

        for (idx in measurementPages.indices) {
            val page = measurementPages[idx];
            pdfPages!!.add(renderMeasurementPage(
                    rowList,
                    page.rowIndex,
                    page.rowIndex + page.numberofRows,
                    page.addHeader,
                    page.addFooter
            ))
        }
    }

    /**
     * Draws the PDFPage list into doc in list order, zero-based page numbers, with each page's
     * real size truncated to whole points.
     */
    private fun generatePDFDoc() {
        for (i in 0 until pdfPages!!.size) {
            val page = pdfPages!![i]
            val pageInfo = PdfDocument.PageInfo.Builder(page.realPageWidth().toInt(), page.realPageHeight().toInt(), i).create()
            val pgD = doc.startPage(pageInfo)
            page.draw(pgD.canvas)
            doc.finishPage(pgD)
        }
    }

    /**
     * Cuts sessions into action pages; each setupActionsPage call gets the count still left and
     * returns how many rows it took, so rowIndex moves forward until every session is placed.
     */
    private fun getActionReportPages(): List<MeasurementPage> {
        val allMeasurementPages = mutableListOf<MeasurementPage>()

        if (sessions.size <= 0) {
            return allMeasurementPages
        }

        var rowIndex = 0
        var pageNumber = 0
        while (rowIndex < sessions.size) {
            val measurementPage = setupActionsPage(sessions.size - rowIndex, pageNumber, rowIndex)
            rowIndex += measurementPage.numberofRows
            pageNumber++
            allMeasurementPages.add(measurementPage)
        }

        return allMeasurementPages
    }

    /**
     * Sorts the rows by itemCategory, then itemName, and stores the result in rowList before
     * paginating. Example: 30 rows give a first page of 19 rows without a footer and a second page
     * of 11 rows with the footer.
     */
    private fun getMeasurementReportPages(): List<MeasurementPage> {
        rowList = weeklyRowEntries.values.toMutableList().sortedWith(Comparator<WeeklyRowEntry> { o1, o2 ->
            var result = o1.itemCategory.compareTo(o2.itemCategory)
            if (result == 0) result = o1.itemName.compareTo(o2.itemName)
            result
        }).toMutableList()
        rowList.sortWith(Comparator<WeeklyRowEntry> { o1, o2 ->
            var result = o1.itemCategory.compareTo(o2.itemCategory)
            if (result == 0) result = o1.itemName.compareTo(o2.itemName)
            result
        })

        val allMeasurementPages = mutableListOf<MeasurementPage>()
        var rowIndex = 0
        var pageNumber = 0
        while (rowIndex < rowList.size) {
            val measurementPage = setupMeasurementPage(rowList.size - rowIndex, pageNumber, rowIndex)
            rowIndex += measurementPage.numberofRows
            pageNumber++
            allMeasurementPages.add(measurementPage)
        }

        return allMeasurementPages
    }


    /**
     * The steps must run in this order. Rows must exist before out-of-range sessions are
     * collected, and pdfPages must be created before the fill methods use it with `!!`.
     * Measurement pages must be laid out before action pages, because setupActionsPage checks
     * whether the footer was already drawn. A second call would append to the same fields and the
     * same doc.
     */
    fun buildDocument(): PdfDocument {
        buildReportData()
        buildActionReportData()
        sessions = sortMeasurementLogEntry(sessions)
        pdfPages = ArrayList<PDFPage>()
        fillMeasurementsReport()
        fillActionsReport()
        generatePDFDoc()
        return doc
    }

    /**
     * Throws when the builder was given no day logs.
     */
    fun storeNumber(): String {
        return firstDayLog!!.store.number
    }

    private fun getStoreNumber(): String {
        return firstDayLog!!.store.number
    }

    /**
     * Week ending is derived from the first day log's day, so the result depends on dayLogs being
     * passed in date order.
     */
    private fun getWeekEnding(): Date {
        return DateHelper.weekEndingDate(firstDayLog!!.day)
    }

    private fun getWeekStarting(): Date {
        return firstDayLog!!.day
    }

    /**
     * Finds or creates the row for each entry's key. A row is created even for an entry with no
     * sessions, so the item still gets a grid line with empty cells. Only entries that have
     * sessions are written into the column; a later one for the same key and column replaces the
     * earlier one.
     */
    private fun putMlesInColumn(columnIndex: Int, logEntries: RealmList<MeasurementLogEntry>) {
        logEntries.forEach { logEntry ->
            val entryStringKey = WeeklyRowEntry.generateStringKey(logEntry)

            var rowEntry = weeklyRowEntries.get(entryStringKey)

            if (rowEntry == null) {
                rowEntry = WeeklyRowEntry(logEntry)
                weeklyRowEntries.put(entryStringKey, rowEntry)
            }

            if (logEntry.measurementSessions.size > 0) {
                rowEntry.measurementLogEntries[columnIndex] = logEntry
            }
        }
    }

    /**
     * Render a single page containing the action rows from startIndex until endIndex.
     */
    private fun renderActionsPage(rows: List<MeasurementLogEntry>, startIndex: Int, endIndex: Int, withFooter: Boolean): PDFPage {
        // Add a basic page with header
        val page = PDFPage(PAGE_WIDTH, PAGE_HEIGHT, PageSize.reportScale)
        // The vertical layout stacks title bar, table and optional footer top to bottom.
        val mainLayout = page.addVerticalLinearLayout()

        val topTitle = activity.getString(R.string.actions_recording_log)
        // topbar with Title and company logo
        renderTopBar(topTitle, true, mainLayout, page)

        // Fourteen widths: date and product, then three groups of temp, time, user and action;
        // they must match the cells written by renderActionsTableHeader and renderActionsRow.
        val firstPageColumnNumbers = listOf(
                82f,
                248f,

                82f,
                82f,
                82f,
                332f,

                82f,
                82f,
                82f,
                332f,

                82f,
                82f,
                82f,
                332f)

        val measurementsTable = Table(firstPageColumnNumbers, null, weeklyReportPaints.defaultBorderPaint)
        // The header rows are added to the table before the data rows, so they print above them on
        // every action page.
        renderActionsTableHeader(measurementsTable)
        for (i in startIndex until endIndex) {
            renderActionsRow(
                    rows[i],
                    measurementsTable)
        }
        mainLayout.addDrawable(measurementsTable)

        if (withFooter) {
            renderTemperatureHelpTextFooter(DAYS_PER_WEEK_AMPM, mainLayout)
        }
        return page
    }

    /**
     * Writes one row: date of the first measurement action, product name, then a cell group for
     * each report section. The `!!` on the session and first action rely on buildActionReportData
     * adding only entries that have both.
     */
    private fun renderActionsRow(mle: MeasurementLogEntry, table: Table) {
        val session = mle.latestMeasurementSession!!
        val actions = session.actions
        val firstAction = session.firstMeasurementAction!!

        // 25 points is the height that ACTIONS_ROWS_PER_NORMAL_PAGE is budgeted against.
        val row = table.addRow(minRowHeight = 25f)

        row.addCell()
                .addText("" + localizedDate(firstAction.date), weeklyReportPaints.productTextPaint)

        row.addCell()
                .addText("" + mle.fullName, weeklyReportPaints.productTextPaint)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .apply { leftMargin = 3f }

        var action: Action?
        val temperatureScale = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).temperatureScale()
        // For each section, the subsection 0 action fills temp, time and user, and the subsection
        // 1 action fills the action title. A missing action adds empty cells instead, so every
        // section always takes four cells and the columns stay aligned. An action without
        // actionNode or reportConfig throws here.
        for (i in 0 until ActionNodeReportConfig.NUMBER_OF_SECTIONS) {
            // find the section's top action
            action = actions.firstOrNull { it.actionNode!!.reportConfig!!.let { it.reportSection == i && it.reportSubsection == 0 } }

            action?.let {
                var temp = ""
                // SUBTEMP360 and sensor-linked readings show only the in-range or out-of-range
                // label, matching buildRowTemp; other values go through their own formatter.
                if (it.method != Constants.MeasurementMethod.SUBTEMP360 && it.isSensorLinked != true) {
                    when (val actionValue = it.value) {
                        is ActionValue.TEMPERATURE -> temp = Utilities.getTemperatureForDisplay(actionValue.temperature!!.celsiusValue, temperatureScale, SubWayApplication.getAppContext())
                        is ActionValue.SANITIZER -> temp = Utilities.getSanitizerConcentrationForDisplayWithUnit(actionValue.ppm, SubWayApplication.getAppContext())
                        is ActionValue.EXPIRATION -> temp = DateHelper.stringFromDate(actionValue.date)
                        is ActionValue.BINARY -> temp = actionValue.bool.convertToString()
                        is ActionValue.DURATION -> temp = ActionFormatter().format(it)
                        ActionValue.NONE -> temp = ""
                        is ActionValue.TEXT_INPUT -> temp = actionValue.textInput
                        is ActionValue.NUMBER -> temp = actionValue.numberVariable.formatWithUnit(actionValue.number).toString()
                    }
                } else if (it.isInRange)
                    temp = getString(R.string.in_range)
                else
                    temp = getString(R.string.outofrange)

                row.addCell(colorBackgroundStyle(it)).addText(temp, colorTextStyle(it))
                row.addCell().addText(DateHelper.dateToTimeString(it.date), weeklyReportPaints.defaultTextPaint)
                row.addCell().addText(it.userName, weeklyReportPaints.defaultTextPaint)
            } ?: run {
                row.addCell()
                row.addCell()
                row.addCell()
            }

            action = actions.firstOrNull { it.actionNode!!.reportConfig!!.let { it.reportSection == i && it.reportSubsection == 1 } }
            action?.let {
                row.addCell().addText(it.actionNode?.actionType?.title ?: "", weeklyReportPaints.defaultTextPaint)
            } ?: run {
                row.addCell()
            }
        }
    }

    /**
     * Render the table header.
     */
    private fun renderActionsTableHeader(table: Table) {
        // Date and product cells span both header rows; each of the three colored cells spans four
        // columns and sits above its temp, time, user and action labels in the second row.
        val topRow = table.addRow(minRowHeight = 15f)
        topRow.addCell().apply {
            rowSpanned(2)
            addText(activity.getString(R.string.date), weeklyReportPaints.defaultTextPaint)
        }
        topRow.addCell().apply {
            rowSpanned(2)
            addText(activity.getString(R.string.product), weeklyReportPaints.defaultTextPaint)
        }

        topRow.addCell(paint = weeklyReportPaints.firstLoggedActionPaint).apply {
            colspanned(4)
            addText(activity.getString(R.string.first_logged_temperature), weeklyReportPaints.defaultWhiteTextPaint)
        }
        topRow.addCell(paint = weeklyReportPaints.secondLoggedActionPaint).apply {
            colspanned(4)
            addText(activity.getString(R.string.second_logged_temperature), weeklyReportPaints.defaultWhiteTextPaint)
        }
        topRow.addCell(paint = weeklyReportPaints.thirdLoggedActionPaint).apply {
            colspanned(4)
            addText(activity.getString(R.string.third_logged_temperature), weeklyReportPaints.defaultWhiteTextPaint)
        }

        val secondRow = table.addRow(minRowHeight = 15f)
        secondRow.addCell(weeklyReportPaints.firstLoggedActionPaint).addText(activity.getString(R.string.temp), weeklyReportPaints.defaultWhiteTextPaint)
        secondRow.addCell(weeklyReportPaints.firstLoggedActionPaint).addText(activity.getString(R.string.time), weeklyReportPaints.defaultWhiteTextPaint)
        secondRow.addCell(weeklyReportPaints.firstLoggedActionPaint).addText(activity.getString(R.string.user), weeklyReportPaints.defaultWhiteTextPaint)
        secondRow.addCell(weeklyReportPaints.firstLoggedActionPaint).addText(activity.getString(R.string.action), weeklyReportPaints.defaultWhiteTextPaint)
        secondRow.addCell(weeklyReportPaints.secondLoggedActionPaint).addText(activity.getString(R.string.temp), weeklyReportPaints.defaultWhiteTextPaint)
        secondRow.addCell(weeklyReportPaints.secondLoggedActionPaint).addText(activity.getString(R.string.time), weeklyReportPaints.defaultWhiteTextPaint)
        secondRow.addCell(weeklyReportPaints.secondLoggedActionPaint).addText(activity.getString(R.string.user), weeklyReportPaints.defaultWhiteTextPaint)
        secondRow.addCell(weeklyReportPaints.secondLoggedActionPaint).addText(activity.getString(R.string.action), weeklyReportPaints.defaultWhiteTextPaint)
        secondRow.addCell(weeklyReportPaints.thirdLoggedActionPaint).addText(activity.getString(R.string.temp), weeklyReportPaints.defaultWhiteTextPaint)
        secondRow.addCell(weeklyReportPaints.thirdLoggedActionPaint).addText(activity.getString(R.string.time), weeklyReportPaints.defaultWhiteTextPaint)
        secondRow.addCell(weeklyReportPaints.thirdLoggedActionPaint).addText(activity.getString(R.string.user), weeklyReportPaints.defaultWhiteTextPaint)
        secondRow.addCell(weeklyReportPaints.thirdLoggedActionPaint).addText(activity.getString(R.string.action), weeklyReportPaints.defaultWhiteTextPaint)
    }

    /**
     * Last row of every grid page: a label cell, then the stored user name for each of the 14
     * AM/PM columns.
     */
    private fun renderEmployeesRow(table: Table) {
        val row = table.addRow(minRowHeight = 15f)
        row.addCell(weeklyReportPaints.measurementFooterPaint).apply {
            addText(activity.getString(R.string.employee), weeklyReportPaints.defaultTextPaint)
        }
        for (i in 0 until DAYS_PER_WEEK_AMPM) {
            row.addCell(weeklyReportPaints.measurementFooterPaint).apply {
                addText(userNames[i] ?: "", weeklyReportPaints.defaultWhiteTextPaint)
            }
        }
    }

    /**
     * Render a single page containing the rows from startIndex until endIndex.
     */
    private fun renderMeasurementPage(weeklyRowEntries: List<WeeklyRowEntry>, startIndex: Int, endIndex: Int, firstPage: Boolean, withFooter: Boolean): PDFPage {
        // Add a basic page with header
        val page = PDFPage(PAGE_WIDTH, PAGE_HEIGHT, PageSize.reportScale)
        // The vertical layout stacks title bar, optional location header, table and optional
        // footer.
        val mainLayout = page.addVerticalLinearLayout()

        val topTitle = activity.getString(R.string.food_temp_recording_log)
        // topbar with Title and company logo
        renderTopBar(topTitle, !firstPage, mainLayout, page)

        // A 219-point product column plus 14 columns of 62, one per AM/PM slot;
        // renderMeasurementsRow must fill exactly these 15 columns.
        val firstPageColumnNumbers = listOf(
                219f,
                62f,
                62f,
                62f,
                62f,
                62f,
                62f,
                62f,
                62f,
                62f,
                62f,
                62f,
                62f,
                62f,
                62f)

        val measurementsTable = Table(firstPageColumnNumbers, null, weeklyReportPaints.defaultBorderPaint)
        // The location header is drawn only on the first page; the top bar gets the opposite flag,
        // so later pages show location and week ending beside the logo instead.
        renderMeasurementsTableHeader(firstPage, measurementsTable, mainLayout, page)
        for (i in startIndex until endIndex) {
            renderMeasurementsRow(
                    weeklyRowEntries[i].itemName,
                    weeklyRowEntries[i].measurementLogEntries,
                    weeklyRowEntries[i].rowEntryType,
                    measurementsTable)
        }
        // The employee row is repeated at the bottom of every grid page, not only the last.
        renderEmployeesRow(measurementsTable)
        mainLayout.addDrawable(measurementsTable)

        if (withFooter) {
            // The footer's column count is the 14 day columns plus the product column.
            renderTemperatureHelpTextFooter(DAYS_PER_WEEK_AMPM + 1, mainLayout)
        }
        return page
    }

    /**
     * Create and add the TableRow with measurement cells.
     */
    private fun renderMeasurementsRow(
            rowname: String,
            mles: List<MeasurementLogEntry?>,
            rowEntryType: RowEntryType,
            table: Table) {
        // Row height 22 is the height the per-page row budgets are counted in.
        val row = table.addRow(minRowHeight = 22f)
        row.addCell().addText(rowname, weeklyReportPaints.productTextPaint)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .apply { leftMargin = 5f }

        // A DAILY row uses one cell spanning both slots of a day, with double borders on both
        // sides. Other rows get an AM cell with a double left border and a PM cell with a double
        // right border. Either way, each day takes two columns.
        val columnWidth = if (rowEntryType == RowEntryType.DAILY) 2 else 1
        val columnBorderSelector = if (rowEntryType == RowEntryType.DAILY ) TableCellBorder.Left.and(TableCellBorder.Right) else TableCellBorder.Left

        for (i in 0 until DAYS_PER_WEEK_AMPM / 2) {
            val amValue = mles[i * 2]
            // A column is shaded only when its entry has a latest session; an empty slot gives an
            // uncolored cell that still keeps the border.
            if (amValue?.latestMeasurementSession != null) {
                val action = amValue.latestMeasurementSession?.firstMeasurementAction

                val mText = buildRowTemp(action)

                row.addCell(colorBackgroundStyle(action))
                        .colspanned(columnWidth)
                        .setBorderPaint(columnBorderSelector, weeklyReportPaints.defaultDoubleBorderPaint )
                        .addText(mText, colorTextStyle(action))
            } else {
                row.addCell().colspanned(columnWidth)
                        .setBorderPaint(columnBorderSelector, weeklyReportPaints.defaultDoubleBorderPaint )
            }

            // Daily rows span both the AM and PM columns, so no PM cell is added
            if (rowEntryType != RowEntryType.DAILY ) {
                val pmValue = mles[i * 2 + 1]
                if (pmValue?.latestMeasurementSession != null) {
                    val action = pmValue.latestMeasurementSession?.firstMeasurementAction

                    val mText = buildRowTemp(action)

                    row.addCell(colorBackgroundStyle(action))
                            .colspanned(columnWidth)
                            .setBorderPaint(TableCellBorder.Right, weeklyReportPaints.defaultDoubleBorderPaint )
                            .addText(mText, colorTextStyle(action))
                } else {
                    row.addCell().colspanned(columnWidth)
                            .setBorderPaint(TableCellBorder.Right, weeklyReportPaints.defaultDoubleBorderPaint )
                }
            }
        }
    }

    /**
     * Render the table header.
     */
    private fun renderMeasurementsTableHeader(hasHeader: Boolean, table: Table, mainLayout: VerticalLinearLayout, page: PDFPage) {
        // The location header uses the page's content width: a quarter holds location or week
        // ending, the rest holds the cold or hot range text.
        if (hasHeader) {
            val header = HorizontalLayout().apply {
                left = 30f
                right = page.pageWidth - 60f
                fixedWidth = page.pageWidth - 90f
                fixedHeight = 17f
            }
            var width = page.pageWidth - page.leftMargin - page.rightMargin
            val locationWidth = width * .25f
            val coldTempWidth = width * .75f
            header.addDrawable(Text( "${activity.getString(R.string.location)} # ${firstDayLog!!.store.number}", weeklyReportPaints.defaultTextPaint)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).apply {
                        fixedWidth = locationWidth
                        fixedHeight = 20f
                        leftMargin = 5f
                    })
            header.addDrawable(Text( RangeUtils.reportColdDescription(firstDayLog!!.store), weeklyReportPaints.defaultTextPaint)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).apply {
                        fixedWidth = coldTempWidth
                        fixedHeight = 20f
                    })

            mainLayout.addDrawable(header)

            val subheader = HorizontalLayout().apply {
                left = 30f
                right = page.pageWidth - 60f
                fixedWidth = page.pageWidth - 90f
                fixedHeight = 20f
            }
            subheader.addDrawable(Text( "${activity.getString(R.string.weekending)}: ${localizedDate(getWeekEnding())}", weeklyReportPaints.defaultTextPaint)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).apply {
                        fixedWidth = locationWidth
                        fixedHeight = 20f
                        leftMargin = 5f
                    })
            subheader.addDrawable(Text( RangeUtils.reportHotDescription(firstDayLog!!.store), weeklyReportPaints.defaultTextPaint)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).apply {
                        fixedWidth = coldTempWidth
                        fixedHeight = 20f
                    })

            mainLayout.addDrawable(subheader)
        }

        val topRow = table.addRow(minRowHeight = 15f)
        // DateFormatSymbols.weekdays is 1-based starting at Sunday. (i + 3) % 7 + 1 gives 4 for i
        // = 0 (Wednesday), 1 for i = 4 (Sunday) and 3 for i = 6 (Tuesday). The columns therefore
        // run Wednesday to Tuesday, and DateHelper.dayIndexInWeek must count from Wednesday for
        // data to sit under the right day.
        val weekdays = DateFormatSymbols(Locale.getDefault()).weekdays
        // Empty corner cell above the product column.
        topRow.addCell()
        for (i in 0 until DAYS_PER_WEEK_AMPM / 2) {
            topRow.addCell(weeklyReportPaints.measurementWeekPaint).colspanned(2).apply {
                addText(weekdays[(i + 3) % 7 + 1], weeklyReportPaints.defaultWhiteTextPaint)
            }
        }

        val secondRow = table.addRow(minRowHeight = 15f)
        secondRow.addCell(weeklyReportPaints.measurementWeekPaint).apply {
            addText(activity.getString(R.string.product), weeklyReportPaints.defaultWhiteTextPaint)
        }

        for (i in 0 until DAYS_PER_WEEK_AMPM / 2) {
            secondRow.addCell(weeklyReportPaints.measurementTitlePaint).apply {
                addText(activity.getString(R.string.am), weeklyReportPaints.defaultTextPaint)
            }
            // The PM label cell gets its own top and right border paint, which separates each day
            // pair in the header.
            secondRow.addCell(weeklyReportPaints.measurementTitlePaint)
                    .setBorderPaint(TableCellBorder.Top.and(TableCellBorder.Right), weeklyReportPaints.defaultBorderPaint )
                    .addText(activity.getString(R.string.pm), weeklyReportPaints.defaultTextPaint)
        }
    }

    /**
     * Renders an informative help text box on the measurements footer.
     */
    private fun renderTemperatureHelpTextFooter(daycolumnCount: Int, layout: VerticalLinearLayout) {
        // Setting this before the lines are added tells setupActionsPage that the help text is
        // already on an earlier page.
        footerWasRendered = true

        // Six lines of 15 points each.
        layout.addDrawable(Text(activity.getString(R.string.when_taking_temp), weeklyReportPaints.footerTextPaint).apply {
            fixedHeight = 15f
        })

        layout.addDrawable(Text(activity.getString(R.string.temperatures_of_all), weeklyReportPaints.footerTextPaint).apply {
            fixedHeight = 15f
        })

        layout.addDrawable(Text(activity.getString(R.string.temperature_of_every_product), weeklyReportPaints.footerTextPaint).apply {
            fixedHeight = 15f
        })

        layout.addDrawable(Text(activity.getString(R.string.to_help_avoid_cross), weeklyReportPaints.footerTextPaint).apply {
            fixedHeight = 15f
        })

        layout.addDrawable(Text(activity.getString(R.string.refer_to_operations_manual), weeklyReportPaints.footerTextPaint).apply {
            fixedHeight = 15f
        })

        layout.addDrawable(Text(activity.getString(R.string.the_four_most_recent), weeklyReportPaints.footerTextPaint).apply {
            fixedHeight = 15f
        })
    }

    /**
     * Render top bar with Title and company logo
     */
    private fun renderTopBar(topTitle: String, hasHeader: Boolean, mainLayout: VerticalLinearLayout, page: PDFPage) {
        // topbar with Title and company logo
        val widthFull = page.pageWidth - page.leftMargin - page.rightMargin
        // Widths are fractions of the content width: 15% for the logo and 16% for the info block.
        // The info lines are pushed right by a 69% left margin.
        val widthLogo = widthFull * .15f
        val leftMarginLogo = widthFull * .69f
        val widthCompanyInfo = widthFull * .16f

        // The title bar is added to the main layout; the logo row below goes into a second layout
        // at top 25, so it sits over the title bar rather than under it.
        mainLayout.addDrawable(PDFRect(weeklyReportPaints.pageTitlePaint).apply {
            fixedHeight = 40f
            top = 20f
            addText(topTitle, weeklyReportPaints.pageTitleWhiteTextPaint)
        })

        val layout = page.addVerticalLinearLayout().apply {
            top = 25f
            left = page.leftMargin + 5f
        }
        val topbar = HorizontalLayout().apply {
            left = page.leftMargin
            right = page.pageWidth - page.rightMargin
            fixedWidth = widthFull
            fixedHeight = 40f
        }

        val companyInfo = VerticalLinearLayout().apply {
            fixedWidth = widthCompanyInfo
            left = page.leftMargin + widthLogo
            right = page.pageWidth - page.rightMargin
            fixedHeight = 40f
        }
        if (hasHeader) {
            companyInfo.addDrawable(Text( "${activity.getString(R.string.location)} #${firstDayLog!!.store.number}", weeklyReportPaints.subTitlesTextPaint)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).apply {
                        fixedHeight = 12.5f
                        leftMargin = leftMarginLogo
                    })
            companyInfo.addDrawable(Text( "${activity.getString(R.string.weekending)}: ${localizedDate(getWeekEnding())}", weeklyReportPaints.subTitlesTextPaint)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).apply {
                        // Evaluates to 40 / 2 * 0.75 = 15 points.
                        fixedHeight = (40f / 2f).toFloat() * 0.75f
                        leftMargin = leftMarginLogo
                    })
        }

        // The logo bitmap is decoded from resources on every page that is rendered.
        topbar.addDrawable(PDFImage(weeklyReportPaints.categoryPaint, BitmapFactory.decodeResource(this.activity.resources, R.drawable.subway)).apply {
            fixedWidth = widthLogo
            fixedHeight = 30f
        })
        topbar.addDrawable(companyInfo)

        layout.addDrawable(topbar)
    }

    /**
     * Sets up the actions for a given page
     */
    private fun setupActionsPage(remainingRows: Int, pageNumber: Int, rowIndex: Int): MeasurementPage {
        // Example with no footer yet: 20 sessions give a page of 14, and the remaining 6 are no
        // more than 9, so they go on a page with the footer. After the footer is drawn, pages take
        // up to 14 rows and carry no footer.
        if (footerWasRendered) {
            // The footer is already on an earlier page
            return MeasurementPage(min(remainingRows, ACTIONS_ROWS_PER_NORMAL_PAGE), false, rowIndex)
        } else {
            // More than FOOTER_ROWS + 4 (9) rows left means the remainder and the footer cannot
            // share this page.
            if (remainingRows > FOOTER_ROWS + 4) {
                return MeasurementPage(min(remainingRows, ACTIONS_ROWS_PER_NORMAL_PAGE), false, rowIndex)
            } else {
                // The remaining rows fit together with the footer
                return MeasurementPage(remainingRows, true, rowIndex)
            }
        }
    }

    /**
     * Sets up the drawables for a given page
     */
    private fun setupMeasurementPage(remainingRows: Int, pageNumber: Int, rowIndex: Int): MeasurementPage {
        // First page: up to 21 - 5 - 2 = 14 rows fit with header and footer; more rows give up to
        // 19 rows without a footer. Later pages hold up to 16 rows with the footer or 21 without.
        // Example: 17 rows fit the first page entirely with no footer, which leaves the footer to
        // the action pages.
        if (pageNumber == 0) {
            // First page
            if (remainingRows <= ROWS_PER_NORMAL_PAGE - FOOTER_ROWS - FIRST_PAGE_HEADER_ROWS) {
                // All remaining rows fit on the first page with header and footer
                return MeasurementPage(remainingRows, true, true, rowIndex)
            } else {
                // More rows than fit on this page.  Need more measurement pages.  Do not render footer
                return MeasurementPage(min(remainingRows, ROWS_PER_NORMAL_PAGE - FIRST_PAGE_HEADER_ROWS), true, false, rowIndex)
            }
        } else {
            // Not the first page
            if (remainingRows <= ROWS_PER_NORMAL_PAGE - 5) {
                // Have room for the footer
                return MeasurementPage(remainingRows, false, true, rowIndex)
            } else {
                // More measurement pages.  Do not render footer.  Do not render first-page header.
                return MeasurementPage(min(remainingRows, ROWS_PER_NORMAL_PAGE), false, false, rowIndex)
            }
        }
    }
    /**
     * Sorts the list in place, oldest lastUpdatedDate first, and returns that same list; the `!!`
     * relies on every entry having a latest session, as buildActionReportData ensures.
     */
    private fun sortMeasurementLogEntry(mles: ArrayList<MeasurementLogEntry>) : ArrayList<MeasurementLogEntry> {
        mles.sortWith(Comparator<MeasurementLogEntry> { o1, o2 ->
            o1.latestMeasurementSession!!.lastUpdatedDate.compareTo(o2.latestMeasurementSession!!.lastUpdatedDate)
        })
        return mles
    }

}
