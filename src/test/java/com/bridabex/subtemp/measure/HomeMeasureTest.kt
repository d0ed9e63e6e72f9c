package com.bridabex.subtemp.measure

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.camera.CroppedCameraPreview
import com.bridabex.subtemp.fragment.newhomescreen.HomeFragment
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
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
import org.robolectric.shadows.ShadowDialog

/**
 * Measuring on the home screen (HomeFragment in Mode.Home, opened with MainActivity.navigate
 * as the left menu's Temp item does; this build's AppModule.getModules() is {Sense}, so the menu
 * offers no Temp item): "Start a new temp log" gives today's day log, the bullseye takes the
 * camera stand-in's picture and asks for the temperature by hand; 38 °F is taken, the picture goes
 * to recognition on the server (which offers none) and the app asks for the product: "Pick an
 * item" or Cancel. Done on an empty field takes no temperature (the dialog's Done answers Cancel):
 * no product question, no reading kept, and the bullseye asks for a temperature again.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class HomeMeasureTest {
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

    private lateinit var home: HomeFragment

    /** Home, "Start a new temp log", the bullseye: the temperature dialog's Done button. */
    private fun startAndTapBullseye(): View {
        MeasureScreens.seedStoreDayAndUser(server, listOf("Turkey" to "coldHolding", "Chicken" to "coldHolding"))
        val main = MeasureScreens.launch()
        main.navigate(HomeFragment.newInstance(MeasureCameraFlow.Mode.Home), false)
        settle()
        home = MeasureScreens.shown(main) as HomeFragment
        home.requireView().findViewById<View>(R.id.layout_start_new_templog).performClick()
        settle()
        AppUnderTest.waitFor("the new temp log") { AppUnderTest.latestDialogTexts().isEmpty() }
        MeasureScreens.aimAndTapBullseye(home.requireView().findViewById<CroppedCameraPreview>(R.id.camera_preview))
        AppUnderTest.waitFor("the temperature dialog") { AppUnderTest.latestDialogTexts().isNotEmpty() }
        assertEquals(listOf("Enter temperature message °F", "", "Cancel", "Done"), AppUnderTest.latestDialogTexts())
        return (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun bullseyeTakesAHandEnteredTemperatureThenAsksForTheProduct() {
        val done = startAndTapBullseye()
        MeasureScreens.typeInDialog("38")
        done.performClick()
        settle()

        AppUnderTest.waitFor("the product question") { MeasureScreens.popupTexts().isNotEmpty() }
        assertEquals(listOf("Product not foundPlease select the product manually or try again", "Pick an item", "Cancel"), MeasureScreens.popupTexts())
        assertTrue(server.posts("RecognizeImage").isNotEmpty())
    }

    @Test
    fun anEmptyTemperatureIsNotTaken() {
        val done = startAndTapBullseye()
        done.performClick()
        settle()
        Thread.sleep(1000)
        settle()
        assertEquals(emptyList<String>(), AppUnderTest.latestDialogTexts())
        assertEquals(emptyList<String>(), MeasureScreens.popupTexts())
        assertTrue(MeasureScreens.lastSeed.second.dailyMeasurementLogEntries.all { it.measurementSessions.isEmpty() })
        // The cancelled measurement is dropped (CanceledMeasurementReducer): the bullseye asks again.
        MeasureScreens.aimAndTapBullseye(home.requireView().findViewById<CroppedCameraPreview>(R.id.camera_preview))
        AppUnderTest.waitFor("the temperature dialog") { AppUnderTest.latestDialogTexts().isNotEmpty() }
        assertEquals(listOf("Enter temperature message °F", "", "Cancel", "Done"), AppUnderTest.latestDialogTexts())
    }

    /** "Retake with probe" for a cold-holding entry, as MainActivity.replaceMeasurementUsingProbe opens it. */
    private fun retakeWithProbe(): com.bridabex.subtemp.fragment.homescreen.HomeFragment {
        MeasureScreens.seedStoreDayAndUser(server, listOf("Turkey" to "coldHolding"))
        val main = MeasureScreens.launch()
        val entry = MeasureScreens.lastSeed.second.dailyMeasurementLogEntries.single()
        main.navigate(com.bridabex.subtemp.fragment.homescreen.HomeFragment.newInstance(entry), true)
        settle()
        return MeasureScreens.shown(main) as com.bridabex.subtemp.fragment.homescreen.HomeFragment
    }

    /**
     * "Retake with probe" opens the single-measurement screen for the entry: with its bottom bar
     * and the cold-holding ranges in place of the recommended value.
     */
    @Test
    fun retakingAnEntryWithTheProbeOpensItsMeasuringScreen() {
        val retake = retakeWithProbe()
        assertEquals(View.VISIBLE, retake.requireView().findViewById<View>(R.id.layout_bottom_container).visibility)
        assertEquals(View.VISIBLE, retake.requireView().findViewById<View>(R.id.coldtemp_container).visibility)
        assertEquals(View.GONE, retake.requireView().findViewById<View>(R.id.layout_sanitizer_range).visibility)
    }

    /**
     * On that screen the action bar's calibration button starts a calibration: the status line
     * asks for the tap to calibrate in place of the reading.
     */
    @Test
    fun theCalibrationButtonAsksForTheTapToCalibrate() {
        val retake = retakeWithProbe()
        retake.requireView().findViewById<View>(R.id.rightExtraImageButton).performClick()
        settle()

        assertEquals(retake.getString(R.string.tap_to_calibrate), retake.requireView().findViewById<TextView>(R.id.txt_connection_status).text.toString())
        assertEquals(View.INVISIBLE, retake.requireView().findViewById<View>(R.id.temperature_text).visibility)
    }
}
