package com.bridabex.subtemp.measure

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.camera.CroppedCameraPreview
import androidx.fragment.app.Fragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.bridabex.subtemp.fragment.ExpiryMeasurementFragment
import com.bridabex.subtemp.fragment.newhomescreen.HomeFragment
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.nome.TasksScreens
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The yes/no and expiry measure kinds. The store's configuration (ztPrograms, loaded by ConfigUpdater)
 * holds a yes/no workflow (root step BinaryVariable, "Binary" branches: "No" leads to discarding
 * the product) and an expiry workflow (root step ExpirationDate, "Expired" branches: a date before
 * the reading leads to discarding); today's day log has Sliced Ham on the first and Milk on the
 * second (the portal's seed has no such products: adding them there would change the item and task
 * lists other tests check). From the temp log (home, "Start a new temp log", "Update temp log")
 * each row's measure button opens what ActionNavigateHelper picks for the root step: the yes/no
 * question as a dialog (no picture asked), the expiry screen (ExpiryMeasurementFragment: the
 * label's picture, the date from the date picker, Done). "No" is kept out of range and shown in the
 * failure colour; a date three days ahead is kept in range and shown as days left in the success
 * colour.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class MeasureKindsTest {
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

    /** The first reading button of the temp log row showing [item] (a daily row's measure button). */
    private fun measureButtonOf(tempLog: Fragment, item: String): Button {
        val rows = TasksScreens.rows(tempLog.requireView().findViewById(R.id.tempLogRecyclerView))
        val row = rows.single { item in AppUnderTest.textsIn(it) }
        return row.findViewById(R.id.btn_row_entry_1)
    }

    /**
     * Today's day log with [items] (item to workflow key), Dana as the operating user, then home,
     * "Start a new temp log", "Update temp log".
     */
    private fun openTempLog(items: List<Pair<String, String>>): MainActivity {
        MeasureScreens.seedStoreDayAndUser(server, items, YES_NO_AND_EXPIRY)
        // Dana picked as the operating user: the user picker keeps her name for the readings (UserSessionFlow).
        UserDefaultsHelper.getInstance(AppUnderTest.app).setLatestUsername(AppUnderTest.app, "Dana Reyes")
        val main = MeasureScreens.launch()
        main.navigate(HomeFragment.newInstance(MeasureCameraFlow.Mode.Home), false)
        settle()
        val home = MeasureScreens.shown(main) as HomeFragment
        home.requireView().findViewById<View>(R.id.layout_start_new_templog).performClick()
        settle()
        home.requireView().findViewById<View>(R.id.layout_update_templog).performClick()
        return main
    }

    @Test
    fun aYesNoAndAnExpiryItemAreMeasuredAndKeptWithTheirSafety() {
        val main = openTempLog(listOf("Sliced Ham" to "sealCheck", "Milk" to "expiryCheck"))
        var tempLog = MeasureScreens.tempLog(main)
        assertTrue(MeasureScreens.tempLogRows(tempLog).containsAll(listOf(listOf("Milk"), listOf("Sliced Ham"))))

        // Yes/no: the step's question comes as a dialog; "No" fails it.
        measureButtonOf(tempLog, "Sliced Ham").performClick()
        settle()
        assertEquals(listOf("Seal intact", "Is the package sealed?", "No", "Yes"), AppUnderTest.latestDialogTexts())
        AppUnderTest.clickInLatestDialog("No")
        settle()
        AppUnderTest.waitFor("the yes/no answer kept") { RealmService.getmRealm().where(MeasurementLogEntry::class.java).findAll().any { it.itemName == "Sliced Ham" && it.measurementSessions.isNotEmpty() } }

        // Expiry: its own screen; the label's picture (the bullseye), a date three days ahead from the date picker, Done.
        measureButtonOf(tempLog, "Milk").performClick()
        settle()
        val expiry = MeasureScreens.shown(main) as ExpiryMeasurementFragment
        assertTrue(AppUnderTest.textsIn(expiry.requireView()).containsAll(listOf("Milk", "Take a picture of the label", "Date")))
        MeasureScreens.aimAndTapBullseye(expiry.requireView().findViewById<CroppedCameraPreview>(R.id.camera_preview))
        expiry.requireView().findViewById<View>(R.id.date_edt).performClick()
        settle()
        val inThreeDays = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.datePicker.updateDate(inThreeDays[Calendar.YEAR], inThreeDays[Calendar.MONTH], inThreeDays[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val day = "${inThreeDays[Calendar.DAY_OF_MONTH]}-${inThreeDays[Calendar.MONTH] + 1}-${inThreeDays[Calendar.YEAR]}"
        assertTrue(day in AppUnderTest.textsIn(expiry.requireView()))
        expiry.actionBar.rightButton.performClick()
        settle()

        // Back on the temp log: "No" in the failure colour, the days left to expiry (whole days, so
        // three days less the seconds since the pick shows "2d") in the success colour.
        tempLog = MeasureScreens.tempLog(main)
        AppUnderTest.waitFor("both answers in the temp log") { MeasureScreens.tempLogRows(tempLog).containsAll(listOf(listOf("No", "Sliced Ham"), listOf("2d", "Milk"))) }
        assertTrue(MeasureScreens.tempLogRows(tempLog).containsAll(listOf(listOf("No", "Sliced Ham"), listOf("2d", "Milk"))))
        assertEquals(main.getColor(R.color.colorFailure), measureButtonOf(tempLog, "Sliced Ham").currentTextColor)
        assertEquals(main.getColor(R.color.colorSuccess), measureButtonOf(tempLog, "Milk").currentTextColor)

        // Kept in the day log: each answer on its item's root step, with its range.
        val kept = RealmService.getmRealm().where(MeasurementLogEntry::class.java).findAll().filter { it.measurementSessions.isNotEmpty() }
            .associate { mle -> mle.itemName to mle.measurementSessions.single().actions.map { Triple(it.actionNode!!.key, it.value, it.isInRange) } }
        val expiryDate = (kept.getValue("Milk").single().second as ActionValue.EXPIRATION).date
        assertEquals(mapOf("Sliced Ham" to listOf(Triple("seal", ActionValue.BINARY(false), false)),
            "Milk" to listOf(Triple("expiry", ActionValue.EXPIRATION(expiryDate), true))), kept)
        assertEquals(day, SimpleDateFormat("d-M-yyyy").format(expiryDate))
    }

    @Test
    fun anExpiryDatePickerRebuiltWithItsScreenClosesAndTheRebuiltScreenTakesTheDate() {
        val main = openTempLog(listOf("Milk" to "expiryCheck"))
        measureButtonOf(MeasureScreens.tempLog(main), "Milk").performClick()
        settle()
        (MeasureScreens.shown(main) as ExpiryMeasurementFragment).requireView().findViewById<View>(R.id.date_edt).performClick()
        settle()

        // The activity is rebuilt (the device turns) while the picker is open: the rebuilt picker
        // has no listener, so it is closed rather than left open to drop the date.
        main.recreate()
        settle()
        assertTrue(ShadowDialog.getShownDialogs().none { it is DatePickerDialog && it.isShowing })

        // The rebuilt expiry screen opens the picker again and takes the picked date.
        val rebuilt = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single()
        val expiry = MeasureScreens.shown(rebuilt) as ExpiryMeasurementFragment
        expiry.requireView().findViewById<View>(R.id.date_edt).performClick()
        settle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.datePicker.updateDate(2030, Calendar.MARCH, 9)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue("9-3-2030" in AppUnderTest.textsIn(expiry.requireView()))
    }

    private companion object {
        /** A ztPrograms sheet: a yes/no workflow and an expiry workflow, each discarding the product when it fails. */
        val YES_NO_AND_EXPIRY = """
            {"actionDescriptions": [
                {"key": "askSeal", "title": "Seal intact", "alertTitle": "Seal intact", "alertMessage": "Is the package sealed?", "method": "Manual"},
                {"key": "enterExpiry", "title": "Expiry date", "method": "Manual", "capturePicture": true, "captureMessage": "Take a picture of the label"},
                {"key": "discard", "title": "Discard product"}],
             "workflows": [
                {"key": "sealCheck", "type": "sealCheck", "description": "Seal check", "workflowCategory": "Packaging",
                 "mainMeasurementVariable": "BinaryVariable", "rootActionNodeKey": "seal",
                 "actionNodes": [
                    {"key": "seal", "actionDescriptionKey": "askSeal", "resultVariable": "BinaryVariable", "branches": [
                        {"branchType": "Binary", "value": true, "isInRange": true, "nextActionNodeKey": "done"},
                        {"branchType": "Binary", "value": false, "isInRange": false, "nextActionNodeKey": "discard"}]},
                    {"key": "discard", "actionDescriptionKey": "discard", "resultVariable": "None", "branches": [
                        {"branchType": "Always", "nextActionNodeKey": "done"}]},
                    {"key": "done", "resultVariable": "None", "isVirtual": true, "branches": []}]},
                {"key": "expiryCheck", "type": "expiryCheck", "description": "Expiry check", "workflowCategory": "Expiry",
                 "mainMeasurementVariable": "ExpirationDate", "rootActionNodeKey": "expiry",
                 "actionNodes": [
                    {"key": "expiry", "actionDescriptionKey": "enterExpiry", "resultVariable": "ExpirationDate", "branches": [
                        {"branchType": "Expired", "value": false, "isInRange": true, "nextActionNodeKey": "done"},
                        {"branchType": "Expired", "value": true, "isInRange": false, "nextActionNodeKey": "discard"}]},
                    {"key": "discard", "actionDescriptionKey": "discard", "resultVariable": "None", "branches": [
                        {"branchType": "Always", "nextActionNodeKey": "done"}]},
                    {"key": "done", "resultVariable": "None", "isVirtual": true, "branches": []}]}]}
        """.trimIndent()
    }
}
