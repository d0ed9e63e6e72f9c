package com.bridabex.subtemp.reportview

import android.content.Intent
import android.widget.TextView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.database.manager.ConfigurationEntityManager
import com.bridabex.subtemp.email.SendEmailServerActivity
import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.loadconfiguration.core.updaters.ConfigUpdater
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.reportview.dailyreport.DailyReportBuilder
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.ShadowPdfDocument
import com.bridabex.subtemp.usecases.ActionUseCase
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.FileUtil
import com.bridabex.subtemp.utilities.Log
import com.bridabex.temperature.models.Temperature
import com.tokenautocomplete.TokenCompleteTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File
import java.util.Date

/**
 * Daily report: for a signed-in store whose cold-holding workflow (0..5 °C, above 5 °C ->
 * "Discard product") is loaded by the app's configuration updater, two measurements are saved on
 * today's day log through the app's ActionUseCase: Turkey 3.5 °C, and Chicken 8.0 °C followed by
 * the corrective action. The report screen, started as the temp log starts it, builds the HTML
 * and prints it to a PDF file; "Send to" > E-mail, with a recipient typed, posts the e-mail with
 * the PDF to the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class DailyReportTest {
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
        AppUnderTest.prepareDevice()
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun dailyReportOfTwoMeasurementsIsPrintedShownAndEmailedThroughTheServer() {
        val store = AppUnderTest.seedSignedInStore()
        val dayLog = seedDayWithTwoMeasurements(store)

        val report = Robolectric.buildActivity(DailyReportActivity::class.java,
            Intent(AppUnderTest.app, DailyReportActivity::class.java).putExtra("DayLog", dayLog.id)).setup().get()
        AppUnderTest.waitFor("the report shown") { report.title.endsWith("1 / 1") }

        val html = report.builder.html().toString()
        // Readings shown in the app's default scale, °F: 3.5 °C = 38.3 °F, 8.0 °C = 46.4 °F.
        listOf("Turkey", "38.3°F", "Chicken", "46.4°F", "Discard product", store.displayName).forEach {
            assertTrue("$it missing from the report HTML", html.contains(it))
        }
        val pdf = FileUtil(report).cacheDir.walkTopDown().single { it.name.startsWith("DailyTempLog_") && it.name.endsWith(".pdf") }
        val pdfText = pdf.readBytes().decodeToString()
        assertTrue(pdfText.startsWith("%PDF") && pdfText.contains("Turkey") && pdfText.contains("Discard product"))
        assertTrue("the PDF is not shown: ${report.title}", report.title.endsWith("1 / 1"))

        // Send to > E-mail: the server e-mail screen, a recipient, Send.
        report.findViewById<android.view.View>(R.id.rightImageButton).performClick()
        AppUnderTest.settle()
        val popup = shadowOf(AppUnderTest.app).latestPopupWindow
        AppUnderTest.views(popup.contentView).filterIsInstance<TextView>()
            .single { it.text == report.getString(R.string.email) }.performClick()
        val emailIntent = shadowOf(report).nextStartedActivity
        assertEquals(SendEmailServerActivity::class.java.name, emailIntent.component?.className)
        val email = Robolectric.buildActivity(SendEmailServerActivity::class.java, emailIntent).setup().get()
        AppUnderTest.settle()
        @Suppress("UNCHECKED_CAST")
        (AppUnderTest.views(email.window.decorView).filterIsInstance<TokenCompleteTextView<Any>>().single())
            .addObjectSync("manager@harborfoods.test")
        email.findViewById<android.view.View>(R.id.rightButton).performClick()
        AppUnderTest.waitFor("the e-mail posted") { server.posts("/email").isNotEmpty() }
        val posted = server.posts("common/stores/${store.number}/email").single().body
        assertTrue(posted.contains("manager@harborfoods.test"))
        assertTrue(posted.contains(pdf.name))
    }

    /**
     * The weekly report, started as the main screen starts it for the week's day logs, is drawn
     * into a PDF named by store and week; its week runs Wednesday to Tuesday (no tenant chosen).
     */
    @Test
    @Config(shadows = [ShadowPdfDocument::class])
    fun weeklyReportIsDrawnForTheWeekOfTheDayLogs() {
        val store = AppUnderTest.seedSignedInStore()
        val dayLog = seedDayWithTwoMeasurements(store)

        val weekly = Robolectric.buildActivity(WeeklyReportActivity::class.java,
            Intent(AppUnderTest.app, WeeklyReportActivity::class.java)
                .putStringArrayListExtra("DayLogs", arrayListOf(dayLog.id)).putExtra("ConcatenatedDayLogs", false)).setup().get()
        AppUnderTest.waitFor("the weekly report") { weekly.reportFile?.exists() == true }
        val end = DateHelper.weekEndingDate(dayLog.day)
        assertEquals("WeeklyTempLog_${store.displayName}_${DateHelper.dateToWeeklyReportFormat(dayLog.day)}_${DateHelper.dateToWeeklyReportFormat(end)}.pdf",
            weekly.reportFile!!.name)
        val weeklyPdf = weekly.reportFile!!.readBytes().decodeToString()
        assertTrue(weeklyPdf.startsWith("%PDF"))
        assertEquals("2", Regex("/Type /Pages .*?/Count (\\d+)").find(weeklyPdf)?.groupValues?.get(1)) // the measurements page and the corrective-actions page

        // Week bounds: Wednesday 9 December 2026 is day 0 and Tuesday the 15th day 6 of the week ending on the 15th.
        val day = { d: Int -> java.util.GregorianCalendar(2026, java.util.Calendar.DECEMBER, d, 10, 0).time }
        assertEquals(listOf(0, 5, 6, 0), listOf(9, 14, 15, 16).map { DateHelper.dayIndexInWeek(day(it)) })
        assertEquals(listOf(15, 15, 22), listOf(9, 15, 16).map {
            java.util.Calendar.getInstance().apply { time = DateHelper.weekEndingDate(day(it)) }.get(java.util.Calendar.DAY_OF_MONTH) })
    }

    /**
     * Rules of the daily report: a reading on the range's bound (5.0 °C) is in range and not listed
     * as a corrective action; one above it (5.1 °C) whose corrective action is still to be taken is
     * listed with that action pending (red X); a day log with no measurements gives the code's
     * empty report, the legend alone.
     */
    @Test
    fun boundsPendingActionsAndEmptyDay() {
        val store = AppUnderTest.seedSignedInStore()
        val empty = DailyReportBuilder(listOf(DayLogManager.getInstance().createNewDaylog(store)), listOf("BaseDailyReport.css")).html().toString()
        assertTrue(empty.contains("manualFlag tableLegend"))
        assertTrue(!empty.contains("<table"))

        loadColdHoldingWorkflow(store)
        val dayLog = DayLogManager.getInstance().createNewDaylog(store)
        take(entry(dayLog, "Ham"), ActionValue.TEMPERATURE(Temperature(5.0f)), false)
        take(entry(dayLog, "Tuna"), ActionValue.TEMPERATURE(Temperature(5.1f)), false)
        val html = DailyReportBuilder(listOf(dayLog), listOf("BaseDailyReport.css")).html().toString()
        val (measurements, actions) = html.split("<table class='action-table'>", limit = 2)
        assertTrue(Regex("Ham.*?color:#008938'> 41.0°F", RegexOption.DOT_MATCHES_ALL).containsMatchIn(measurements))
        assertTrue(Regex("Tuna.*?DD3705.*?color:white'> 41.2°F", RegexOption.DOT_MATCHES_ALL).containsMatchIn(measurements))
        assertTrue(!actions.contains("Ham") && actions.contains("Tuna"))
        assertTrue(actions.contains("<font color='red'>X </font> Discard product"))
    }

    /** The configuration updater loads one cold-holding workflow; today's day log gets two entries and their readings. */
    private fun seedDayWithTwoMeasurements(store: Store): DayLog {
        loadColdHoldingWorkflow(store)
        val dayLog = DayLogManager.getInstance().createNewDaylog(store)
        take(entry(dayLog, "Turkey"), ActionValue.TEMPERATURE(Temperature(3.5f)), false)
        val chicken = entry(dayLog, "Chicken")
        take(chicken, ActionValue.TEMPERATURE(Temperature(8.0f)), false)
        take(chicken, ActionValue.NONE, true) // the corrective action, as the corrective-actions screen takes it
        return dayLog
    }

    private fun loadColdHoldingWorkflow(store: Store) {
        ConfigurationEntityManager.createOrUpdate(ConfigurationEntity().apply {
            key = SIConfigCommon.configKeyForZTPrograms()
            data = COLD_HOLDING_WORKFLOW
        })
        assertTrue(ConfigUpdater(Log()).updateStoreWorkflowsAndSchedules(AppUnderTest.app, store, true))
    }

    /** A daily entry of the day log for the cold-holding workflow, as the day log's tasks create them. */
    private fun entry(dayLog: DayLog, name: String): MeasurementLogEntry {
        val program = MeasurementProgramDAO(RealmService.getmRealm()).getProgramByKey("coldHolding", dayLog.store.id)!!
        return RealmService.getmRealm().transaction {
            RealmService.getInstance().createObject(MeasurementLogEntry::class.java).apply {
                setDayLog(dayLog, false)
                measurementProgram = program
                itemKey = name.lowercase(); itemName = name; itemCategory = ""; containerKey = ""; containerName = ""
            }
        }
    }

    /** A manual reading (or action) saved as the measure screen saves it, by user Dana. */
    private fun take(mle: MeasurementLogEntry, value: ActionValue, onLastSession: Boolean) {
        val parameter = if (onLastSession) ActionUseCase.TakeActionParameter.AttemptOnSession(mle.lastMeasurementSession!!)
        else ActionUseCase.TakeActionParameter.CreateNewSession
        ActionUseCase().takeActionForMle(mle, value,
            Action.Metadata(Date(), Constants.MeasurementAutoRecognized.DISABLED, Constants.MeasurementMethod.MANUAL, "Dana", "", null),
            takeActionParameter = parameter)
    }

    companion object {
        /** A ztPrograms sheet as the configuration server serves it: one workflow, its actions and report tables. */
        val COLD_HOLDING_WORKFLOW = """
            {"actionDescriptions": [
                {"key": "measureTemp", "title": "Measure temperature"},
                {"key": "discard", "title": "Discard product"}],
             "dailyReportTables": [
                {"key": "temps", "name": "Temperatures", "headerTitle": "Cold holding", "dailyReportType": "Measurements", "order": 1},
                {"key": "actions", "name": "Actions", "headerTitle": "Corrective actions", "dailyReportType": "Actions", "order": 2}],
             "workflows": [
                {"key": "coldHolding", "type": "coldHolding", "description": "Cold holding", "workflowCategory": "Cold holding",
                 "mainMeasurementVariable": "Temperature", "unitOfMeasure": "Celsius", "min": "0", "max": "5",
                 "dailyReportTables": ["temps", "actions"], "rootActionNodeKey": "measure",
                 "actionNodes": [
                    {"key": "measure", "actionDescriptionKey": "measureTemp", "resultVariable": "Temperature",
                     "reportConfig": {"section": 0, "subsection": 0}, "branches": [
                        {"branchType": "BetweenMinMax", "min": "program_min", "max": "program_max", "isInRange": true, "nextActionNodeKey": "done"},
                        {"branchType": "Always", "isInRange": false, "nextActionNodeKey": "discard"}]},
                    {"key": "discard", "actionDescriptionKey": "discard", "resultVariable": "None",
                     "reportConfig": {"section": 0, "subsection": 1}, "branches": [
                        {"branchType": "Always", "nextActionNodeKey": "done"}]},
                    {"key": "done", "resultVariable": "None", "isVirtual": true, "branches": []}]}]}
        """.trimIndent()
    }
}
