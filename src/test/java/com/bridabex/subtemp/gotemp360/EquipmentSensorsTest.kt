package com.bridabex.subtemp.gotemp360

import com.bridabex.subtemp.gotemp360.EquipmentScreens.shown
import com.bridabex.subtemp.gotemp360.EquipmentScreens.signedInThroughPortalWithSense

import android.view.View
import android.widget.EditText
import com.bridabex.subtemp.widget.ActionBar
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Equipment and sensors: a device signed in through the portal at location 10001 (registered and
 * synced with the server stand-in), its store licensed for Sense, so the main screen opens the app's
 * equipment screen (EquipmentFragment, as the left menu's default item). It lists the two pieces of
 * equipment of the location (the cooler with its seeded sensor's latest reading, 38.9 °F); the
 * cooler's details link a second sensor by its typed EUI (kept by the server stand-in); its
 * readings history shows both sensors and charts the seeded one's readings; its sensor details show the seeded sensor's status.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class EquipmentSensorsTest {
    private val server = StubServer()

    @Before
    fun startServer() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun equipmentListDetailsLinkSensorReadingsAndSensorDetails() {
        val main = signedInThroughPortalWithSense()

        // The list: both pieces of equipment of location 10001; the cooler's sensor S1 shows its latest reading (3.85 °C).
        waitFor("the equipment listed") { rows(main).size == 2 }
        assertEquals(listOf(listOf("Walk-in Cooler - Cooler 1", "38.9°F", "S1"), listOf("Freezer - Freezer 2", "Not configured")),
            rows(main).map { AppUnderTest.textsIn(it) })

        // Details of the cooler, then Link new sensor with its EUI typed in: the server keeps the link.
        cooler(main).performClick()
        waitFor("the cooler's details") { shown(main, R.id.btn_link_new_sensor).isNotEmpty() }
        assertTrue(texts(main).contains("Walk-in Cooler - Cooler 1"))
        shown(main, R.id.btn_link_new_sensor).single().performClick()
        waitFor("the link screen") { shown(main, R.id.enter_manually_button).isNotEmpty() }
        shown(main, R.id.enter_manually_button).single().performClick()
        waitFor("the EUI prompt") { "Done" in AppUnderTest.latestDialogTexts() }
        AppUnderTest.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single().setText("0080000000abcd01")
        AppUnderTest.clickInLatestDialog("Done")
        waitFor("the link answer") { AppUnderTest.latestDialogTexts().isNotEmpty() && "Done" !in AppUnderTest.latestDialogTexts() }
        assertEquals(listOf("Sensor is now linked 0080000000ABCD01 Walk-in Cooler - Cooler 1", "OK"), AppUnderTest.latestDialogTexts())
        assertEquals("""{"equipmentTypeUnitKey":"unit-cooler-1","sensorEui":"0080000000ABCD01","sensorType":1}""",
            server.posts("equipmentTypeUnitSensor").single().body)
        AppUnderTest.clickInLatestDialog("OK")
        AppUnderTest.settle()

        // Readings history of the cooler: both sensors in its legend, over the last 24 hours.
        AppUnderTest.views(main.window.decorView).filterIsInstance<ActionBar>().single { it.isShown }.rightExtraImageButton.performClick()
        val readingsTexts = listOf("Walk-in Cooler - Cooler 1", "00-80-00-00-0A-01-33-F1", "0080000000ABCD01", "Last 24 hours")
        waitFor("the readings history") { texts(main).containsAll(readingsTexts) }
        assertTrue(texts(main).containsAll(readingsTexts))
        // The chart draws the seeded sensor's six readings of the last hours; the new sensor has none yet.
        waitFor("the readings drawn") { charts(main).any { it.data != null } }
        assertEquals(listOf(6, 0), charts(main).single { it.data != null }.data!!.dataSets.map { it.entries.size })
        main.onBackPressed()
        waitFor("the cooler's second sensor listed") { "S2" in AppUnderTest.textsIn(cooler(main)) }
        assertEquals(listOf("Walk-in Cooler - Cooler 1", "38.9°F", "S1", "Collecting data", "S2"), AppUnderTest.textsIn(cooler(main)))

        // The cooler's details list both sensors; the seeded one opens its sensor details.
        cooler(main).performClick()
        waitFor("the cooler's details with both sensors") { (shown(main, R.id.sensorsRecycler).singleOrNull() as RecyclerView?)?.adapter?.itemCount == 2 }
        val sensors = shown(main, R.id.sensorsRecycler).single() as RecyclerView
        sensors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        sensors.layout(0, 0, 1080, 1920)
        assertEquals(listOf("00-80-00-00-0A-01-33-F1", "0080000000ABCD01"), (0 until sensors.childCount).map { AppUnderTest.textsIn(sensors.getChildAt(it))[0] })
        sensors.getChildAt(0).performClick()
        val sensorTexts = listOf("87%", "00-80-00-00-0A-01-33-F1", "Walk-in Cooler - Cooler 1", "66.0%", "Excellent", "-71.00 dBm", "8.50 dB", "Temp in range", "38.9°F", "Unlink")
        waitFor("the sensor's details") { texts(main).containsAll(sensorTexts) }
        assertTrue(texts(main).containsAll(sensorTexts))
    }

    private fun charts(main: MainActivity) = AppUnderTest.views(main.window.decorView).filterIsInstance<com.github.mikephil.charting.charts.LineChart>()

    private fun cooler(main: MainActivity) = rows(main).single { "Walk-in Cooler - Cooler 1" in AppUnderTest.textsIn(it) }

    private fun texts(main: MainActivity): List<String> {
        shown(main, 0)
        return AppUnderTest.textsIn(main.window.decorView)
    }

    /** Rows of the equipment list. */
    private fun rows(main: MainActivity): List<View> = shown(main, R.id.equipmentNameText).map { it.parent as View }
}
