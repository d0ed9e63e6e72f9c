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
 * The BLE pop-up's other branch (see [BlePopUpScreen]): the probe reads room temperature
 * (21 °C, 20.22 °C after the app's probe correction), far from the trigger point of a cold-holding
 * step, so after 5 s the pop-up asks whether the probe is inserted (Cancel hidden); confirmed, the
 * reading settles and is saved out of range, the pop-up offers to take the corrective action now
 * or later; "later" closes it with the reading kept.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class BlePopUpProbeCheckTest {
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
    fun aReadingThatNeverReachesTheTriggerAsksWhetherTheProbeIsInserted() {
        val screen = BlePopUpScreen(server)
        screen.probe.temperature = 21f
        screen.tapMeasureTurkey()
        screen.awaitReading("68.4°F")

        screen.waitLong("the probe-inserted question") { screen.popUp()!!.binding.layoutLiveMeasurementConfirmProbeInserted.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.popUp()!!.binding.btnCancelLiveMeasurement.visibility)
        screen.popUp()!!.binding.btnLiveMeasurementConfirmProbe.performClick()

        screen.waitLong("the saved reading") { screen.popUp()?.let { screen.text(R.id.txtLiveMeasuringLabel) } == "Outofrange" }
        assertEquals(listOf("Turkey", "32.0°F - 41.0°F", "68.4°F", "Outofrange"), screen.shown())
        assertEquals(View.VISIBLE, screen.popUp()!!.binding.layoutLiveMeasurementTakeAction.visibility)
        screen.popUp()!!.binding.btnLiveMeasurementTakeActionLater.performClick()
        AppUnderTest.waitFor("the pop-up closed") { screen.popUp() == null }
        assertEquals(mapOf("Turkey" to listOf(Triple("measure", "20.22", "PROBE"))), screen.kept())
    }
}
