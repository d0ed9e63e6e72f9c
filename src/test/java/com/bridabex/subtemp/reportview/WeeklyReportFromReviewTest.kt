package com.bridabex.subtemp.reportview

import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.users.context.OperatingUserContext
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.camera.CroppedCameraPreview
import com.bridabex.subtemp.database.manager.ConfigurationEntityManager
import com.bridabex.subtemp.fragment.ManualMeasurementFragment
import com.bridabex.subtemp.fragment.newhomescreen.HomeFragment
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow
import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.loadconfiguration.core.updaters.ConfigUpdater
import com.bridabex.subtemp.measure.MeasureScreens
import com.bridabex.subtemp.nome.TasksScreens
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.testsupport.ShadowPdfDocument
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.utilities.Log
import com.bridabex.subtemp.utilities.setLastSelectedTenant
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.users.useCases.UserSessionUseCase
import com.bridabex.users.useCases.UserUseCase
import com.bridabex.utils.Result2
import com.squareup.picasso.PicassoProvider
import org.json.JSONObject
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import kotlin.time.Duration.Companion.hours

/**
 * The server's tenant list, as sign-in loads it, says that "Harbor Foods" has its
 * weekly report available, and that tenant is kept as the brand pick keeps it. Store 10001 runs the
 * cold-holding program of its workflow sheet (ztPrograms, each step with its place in the report);
 * Turkey (38 °F) and Chicken (50 °F) are measured by hand from the temp log. In "Review temp log"
 * the week header opens the drawn weekly report (WeeklyReportActivity, ConcatenatedDayLogs false),
 * whose PDF pages are drawn with both readings.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the report's texts are measured to fit their cells
@Config(qualifiers = "w411dp-h731dp-xhdpi", shadows = [ShadowPdfDocument::class, WeeklyReportFromReviewTest.ShadowDrawnLayout::class,
    WeeklyReportFromReviewTest.ShadowDrawnStaticLayout::class])
class WeeklyReportFromReviewTest {
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
        AppUnderTest.prepareDevice()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.bridabex.subtemp.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun theWeekHeaderOpensTheDrawnWeeklyReportOfTheSheetProgramsReadings() {
        // Store 10001 with the workflow sheet (published on the server and loaded), today's day log with Turkey and Chicken, Dana signed in.
        MeasureScreens.seedStoreDayAndUser(server, listOf("Turkey" to "coldHolding", "Chicken" to "coldHolding"), COLD_HOLDING_REPORTED)
        // The server's tenants as the sign-in screen loads them (SignInFlow); picking "Harbor Foods" keeps
        // that tenant (SignInStateReducer, SelectedTenant).
        val tenants = RestClientFactory.commonServicesClient().listTenants("GoTemp").blockingGet().tenants
        UserDefaults().setLastSelectedTenant(tenants.single { it.name == "Harbor Foods" })
        UserDefaultsHelper.getInstance(AppUnderTest.app).setLatestUsername(AppUnderTest.app, "Dana Reyes")

        // Home, "Start a new temp log", "Update temp log": each row's measure button opens the
        // manual reading (a picture at the bullseye, the temperature typed in °F, Done).
        val main = MeasureScreens.launch()
        fun home(): HomeFragment {
            main.navigate(HomeFragment.newInstance(MeasureCameraFlow.Mode.Home), false)
            settle()
            return MeasureScreens.shown(main) as HomeFragment
        }
        home().requireView().findViewById<View>(R.id.layout_start_new_templog).performClick()
        settle()
        MeasureScreens.shown(main).requireView().findViewById<View>(R.id.layout_update_templog).performClick()
        for ((item, reading) in listOf("Turkey" to "38", "Chicken" to "50")) {
            val tempLog = MeasureScreens.tempLog(main)
            TasksScreens.rows(tempLog.requireView().findViewById(R.id.tempLogRecyclerView)).single { item in AppUnderTest.textsIn(it) }
                .findViewById<View>(R.id.btn_row_entry_1).performClick()
            settle()
            val manual = MeasureScreens.shown(main) as ManualMeasurementFragment
            MeasureScreens.aimAndTapBullseye(manual.requireView().findViewById<CroppedCameraPreview>(R.id.camera_preview))
            Thread.sleep(500)
            settle()
            manual.requireView().findViewById<EditText>(R.id.temperature_edt).setText(reading)
            manual.requireView().findViewById<View>(R.id.rightButton).performClick()
            AppUnderTest.waitFor("the $item reading") { MeasureScreens.shown(main) !is ManualMeasurementFragment }
            MeasureScreens.closeDialogs()
        }
        home().requireView().findViewById<View>(R.id.layout_review_templog).performClick()
        AppUnderTest.waitFor("the review's day logs") {
            (MeasureScreens.shown(main).view?.findViewById<RecyclerView>(R.id.swipe_recycler_view))?.let { list -> TasksScreens.rows(list).any { it.findViewById<TextView>(R.id.headerTitle) != null } } == true
        }

        val rows = TasksScreens.rows(MeasureScreens.shown(main).requireView().findViewById<RecyclerView>(R.id.swipe_recycler_view))
        rows.first { it.findViewById<TextView>(R.id.headerTitle) != null }.findViewById<View>(R.id.parentContainer).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WeeklyReportActivity::class.java.name, started.component?.className)
        assertEquals(false, started.getBooleanExtra("ConcatenatedDayLogs", true))

        ShadowDrawnLayout.drawn.clear()
        val weekly = Robolectric.buildActivity(WeeklyReportActivity::class.java, started).setup().get()
        AppUnderTest.waitFor("the weekly report") { weekly.reportFile?.exists() == true }
        val pdf = weekly.reportFile!!.readBytes().decodeToString()
        println("weekly report ${weekly.reportFile!!.name}, pages drawn with: ${ShadowDrawnLayout.drawn}")
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(ShadowDrawnLayout.drawn.toString(), ShadowDrawnLayout.drawn.containsAll(listOf("Turkey", "38.0°F", "Chicken", "50.0°F")))
    }

    /** The texts drawn on the report's pages (each Text drawable draws its StaticLayout on the page's canvas). */
    @Implements(Layout::class)
    open class ShadowDrawnLayout {
        @RealObject
        private lateinit var layout: Layout

        @Implementation
        fun draw(canvas: Canvas) {
            drawn += layout.text.toString()
            reflector(LayoutReflector::class.java, layout).draw(canvas)
        }

        companion object {
            val drawn = mutableListOf<String>()
        }
    }

    /** StaticLayout's shadow, so that a StaticLayout's Layout.draw reaches [ShadowDrawnLayout]. */
    @Implements(StaticLayout::class)
    class ShadowDrawnStaticLayout : ShadowDrawnLayout()

    @ForType(Layout::class)
    interface LayoutReflector {
        @Direct
        fun draw(canvas: Canvas)
    }

    private companion object {
        /** A ztPrograms sheet: one cold-holding workflow (0..5 °C), each step with its place in the report. */
        val COLD_HOLDING_REPORTED = """
            {"actionDescriptions": [
                {"key": "measureTemp", "title": "Measure temperature", "method": "Manual", "captureMessage": "Take a picture of the product"},
                {"key": "discard", "title": "Discard product"}],
             "workflows": [
                {"key": "coldHolding", "type": "coldHolding", "description": "Cold holding", "workflowCategory": "Cold holding",
                 "mainMeasurementVariable": "Temperature", "unitOfMeasure": "Celsius", "min": "0", "max": "5",
                 "rootActionNodeKey": "measure",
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
