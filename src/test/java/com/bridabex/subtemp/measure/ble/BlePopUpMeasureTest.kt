package com.bridabex.subtemp.measure.ble

import android.view.View
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.ble.ProbeScanScreen
import com.bridabex.subtemp.testsupport.AppUnderTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The BLE pop-up measure flow as the app reaches it (see [BlePopUpScreen]): on the temp log,
 * Turkey's measure button starts MeasureFlow, which, a temperature probe being connected and the
 * step taking a device value, opens the BLE pop-up (BlePopUpMeasureFlow) over the temp log. The
 * pop-up shows the probe's live reading, waits for it to settle, saves it to the day log as a probe
 * reading, shows it in range and closes.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class BlePopUpMeasureTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun useProbeStandIn() = ProbeScanScreen.useProbeStandIn()
    }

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
    fun theConnectedProbesReadingIsShownSettledAndKeptInTheDayLog() {
        val screen = BlePopUpScreen(server)
        screen.tapMeasureTurkey()

        // The pop-up shows the probe's live reading: 4.0 °C as the app corrects probe values
        // (MainActivity's polynomial -1.2 + 1.02 t) is 2.88 °C, shown 37.2°F, against 32-41 °F.
        screen.awaitReading("37.2°F")
        assertEquals(listOf("Turkey", "32.0°F - 41.0°F", "37.2°F", "Temperature measuring"), screen.shown())
        assertEquals(View.VISIBLE, screen.popUp()!!.binding.btnCancelLiveMeasurement.visibility)

        // The reading settles: it is saved and shown in range, then the pop-up closes.
        screen.waitLong("the saved reading") { screen.popUp()?.let { screen.text(R.id.txtLiveMeasuringLabel) } == "In range" }
        assertEquals(listOf("Turkey", "32.0°F - 41.0°F", "37.2°F", "In range"), screen.shown())
        assertEquals(View.VISIBLE, screen.popUp()!!.binding.imgInRangeCheck.visibility)
        AppUnderTest.waitFor("the pop-up closed") { screen.popUp() == null }
        assertEquals(mapOf("Turkey" to listOf(Triple("measure", "2.88", "PROBE"))), screen.kept())
    }
}
