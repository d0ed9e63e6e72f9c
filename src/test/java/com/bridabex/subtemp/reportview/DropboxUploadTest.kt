/*
 * Runs the daily report's Dropbox send path from start to finish. The test stores a workflow sheet
 * and lets the configuration updater turn it into a cold-holding program. It then saves one
 * reading on a new day log, puts a Dropbox token in the device settings and opens the report
 * screen. The same Send-to action runs twice, first with the token the server issued and then with
 * a replaced one, so the upload count checked at the end covers both attempts.
 */
package com.bridabex.subtemp.reportview

import android.content.Intent
import android.widget.TextView
import com.bridabex.stubserver.StubServer
import com.bridabex.stubserver.dropboxAccessToken
import com.bridabex.stubserver.dropboxFile
import com.bridabex.subtemp.R
import com.bridabex.subtemp.database.manager.ConfigurationEntityManager
import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.loadconfiguration.core.updaters.ConfigUpdater
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.usecases.ActionUseCase
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.FileUtil
import com.bridabex.subtemp.utilities.Log
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.temperature.models.Temperature
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/**
 * Dropbox: a daily report of a reading taken on today's day log is printed to a PDF; with the
 * token the Dropbox sign-in keeps (the one Dropbox's stand-in issued), "Send to" > Dropbox uploads
 * it through the Dropbox SDK to the stand-in under "/<file name>" and no error is shown; with a
 * token Dropbox did not issue, the stand-in refuses it and the app shows its upload error.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class DropboxUploadTest {
    /**
     * A new server is made for each test. It takes the Dropbox upload posts, keeps the uploaded
     * files and issues the token it accepts.
     */
    private val server = StubServer()

    /**
     * The server has to be running before the app makes any request, including the uploads made
     * later.
     */
    @Before
    fun setUp() {
        server.start()
        AppUnderTest.prepareDevice()
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Koin's context is global, so it is stopped here so that the next test's application can
        // start its own.
        stopKoin()
    }

    @Test
    fun dailyReportIsUploadedToDropboxAndARefusedTokenShowsTheUploadError() {
        val store = AppUnderTest.seedSignedInStore()
        // The sheet is stored under the ztPrograms configuration key before the updater runs,
        // because the updater reads it from there.
        ConfigurationEntityManager.createOrUpdate(ConfigurationEntity().apply {
            key = SIConfigCommon.configKeyForZTPrograms()
            data = COLD_HOLDING
        })
        // The updater must report success. Otherwise no "coldHolding" program exists, and the
        // lookup below fails on its `!!`.
        assertTrue(ConfigUpdater(Log()).updateStoreWorkflowsAndSchedules(AppUnderTest.app, store, true))
        val dayLog = DayLogManager.getInstance().createNewDaylog(store)
        val program = MeasurementProgramDAO(RealmService.getmRealm()).getProgramByKey("coldHolding", store.id)!!
        // Realm writes need a transaction. The entry is tied to today's day log and the program,
        // and its category and container are set to empty strings.
        val turkey = RealmService.getmRealm().transaction {
            RealmService.getInstance().createObject(MeasurementLogEntry::class.java).apply {
                setDayLog(dayLog, false)
                measurementProgram = program
                itemKey = "turkey"; itemName = "Turkey"; itemCategory = ""; containerKey = ""; containerName = ""
            }
        }
        // A reading of 3.5 °C is saved in a new measurement session, as a manual reading. The
        // report shows it in °F: 3.5 × 9/5 + 32 = 38.3.
        ActionUseCase().takeActionForMle(turkey, ActionValue.TEMPERATURE(Temperature(3.5f)),
            Action.Metadata(Date(), Constants.MeasurementAutoRecognized.DISABLED, Constants.MeasurementMethod.MANUAL, "Dana", "", null),
            takeActionParameter = ActionUseCase.TakeActionParameter.CreateNewSession)
        // Behind the Dropbox sign-in: the token it hands back, kept where the device settings keep it.
        UserDefaultsHelper.getInstance(AppUnderTest.app).setDropboxAccessToken(server.dropboxAccessToken())

        val report = Robolectric.buildActivity(DailyReportActivity::class.java,
            Intent(AppUnderTest.app, DailyReportActivity::class.java).putExtra("DayLog", dayLog.id)).setup().get()
        // The report screen's title ends in "1 / 1" once its one-page PDF is shown, so this waits
        // for the PDF to be ready.
        AppUnderTest.waitFor("the report PDF") { report.title.endsWith("1 / 1") }
        // `single` throws unless exactly one daily-report PDF is in the cache directory.
        val pdf = FileUtil(report).cacheDir.walkTopDown().single { it.name.startsWith("DailyTempLog_") && it.name.endsWith(".pdf") }
        assertTrue(pdf.readBytes().decodeToString().let { it.startsWith("%PDF") && it.contains("Turkey") && it.contains("38.3") })
        // This opens the Send-to popup, lets it show, then taps the only entry whose text is the
        // Dropbox label. It is used for both uploads.
        fun sendToDropbox() {
            report.findViewById<android.view.View>(R.id.rightImageButton).performClick()
            AppUnderTest.settle()
            AppUnderTest.views(shadowOf(AppUnderTest.app).latestPopupWindow.contentView).filterIsInstance<TextView>()
                .single { it.text == report.getString(R.string.dropbox) }.performClick()
        }

        sendToDropbox()
        AppUnderTest.waitFor("the PDF in Dropbox") { server.dropboxFile("/${pdf.name}") != null }
        // The app handles the upload result on the main looper, so it is settled before the
        // dialogs are checked.
        AppUnderTest.settle()
        // The file the server stored must match the PDF byte for byte.
        assertArrayEquals(pdf.readBytes(), server.dropboxFile("/${pdf.name}"))
        assertEquals(emptyList<String>(), AppUnderTest.latestDialogTexts())

        // The server did not issue this token, so it refuses the next upload.
        UserDefaultsHelper.getInstance(AppUnderTest.app).setDropboxAccessToken("sl.not-issued-by-dropbox")
        sendToDropbox()
        AppUnderTest.waitFor("the upload error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // There are two upload posts: the accepted one and this refused one. This shows that the
        // second attempt reached the server before the error was shown.
        assertEquals(2, server.posts("2/files/upload").size) // the refusal came from the stand-in
        val texts = AppUnderTest.latestDialogTexts()
        // The dialog must carry both the error title and the upload-error message.
        assertTrue("$texts", texts.containsAll(listOf(report.getString(R.string.error), report.getString(R.string.error_uploading_measurement))))
    }

    /**
     * The sheet's only measuring step always goes on to "done", so no corrective action is added
     * to the report.
     */
    companion object {
        /** A ztPrograms sheet as the configuration server serves it: one cold-holding workflow (0..5 °C) and its report table. */
        val COLD_HOLDING = """
            {"actionDescriptions": [{"key": "measureTemp", "title": "Measure temperature"}],
             "dailyReportTables": [{"key": "temps", "name": "Temperatures", "headerTitle": "Cold holding", "dailyReportType": "Measurements", "order": 1}],
             "workflows": [
                {"key": "coldHolding", "type": "coldHolding", "description": "Cold holding", "workflowCategory": "Cold holding",
                 "mainMeasurementVariable": "Temperature", "unitOfMeasure": "Celsius", "min": "0", "max": "5",
                 "dailyReportTables": ["temps"], "rootActionNodeKey": "measure",
                 "actionNodes": [
                    {"key": "measure", "actionDescriptionKey": "measureTemp", "resultVariable": "Temperature",
                     "reportConfig": {"section": 0, "subsection": 0}, "branches": [
                        {"branchType": "Always", "nextActionNodeKey": "done"}]},
                    {"key": "done", "resultVariable": "None", "isVirtual": true, "branches": []}]}]}
        """.trimIndent()
    }
}
