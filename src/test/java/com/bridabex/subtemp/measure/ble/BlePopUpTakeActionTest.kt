package com.bridabex.subtemp.measure.ble

import android.view.View
import android.widget.TextView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.ble.ProbeScanScreen
import com.bridabex.subtemp.correctiveActions.CorrectiveActionsFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.measure.MeasureScreens
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The BLE pop-up (see [BlePopUpScreen]) hands an out-of-range probe reading to the
 * corrective actions. The probe reads 21 °C (20.22 °C after the app's probe correction) on a
 * cold-holding step (0..5 °C); confirmed inserted, the reading is saved out of range and "Take
 * action now" opens the corrective actions screen offering the workflow's "Discard product"; picked,
 * the day log keeps the PROBE reading followed by the discard step.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class BlePopUpTakeActionTest {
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
        // Koin keeps one global context, so it is stopped here to let the next test start it
        // again.
        stopKoin()
    }

    @Test
    fun takeActionNowOpensTheCorrectiveActionsForTheProbeReading() {
        val screen = BlePopUpScreen(server)
        screen.probe.temperature = 21f
        screen.tapMeasureTurkey()
        screen.waitLong("the probe-inserted question") { screen.popUp()?.binding?.layoutLiveMeasurementConfirmProbeInserted?.visibility == View.VISIBLE }
        screen.popUp()!!.binding.btnLiveMeasurementConfirmProbe.performClick()
        // The null-safe popUp() keeps the poll from failing before the pop-up exists.
        screen.waitLong("the saved reading") { screen.popUp()?.let { screen.text(R.id.txtLiveMeasuringLabel) } == "Outofrange" }
        // 20.22 °C × 9/5 + 32 = 68.396, shown as 68.4°F; the 0..5 °C range shows as 32.0°F -
        // 41.0°F.
        assertEquals(listOf("Turkey", "32.0°F - 41.0°F", "68.4°F", "Outofrange"), screen.shown())

        screen.popUp()!!.binding.btnLiveMeasurementTakeActionNow.performClick()
        settle()
        val main = screen.tempLog.requireActivity() as MainActivity
        AppUnderTest.waitFor("the corrective actions") { MeasureScreens.shown(main) is CorrectiveActionsFragment }
        val actions = MeasureScreens.shown(main)
        val offered = AppUnderTest.textsIn(actions.requireView())
        assertTrue(offered.toString(), offered.containsAll(listOf("Turkey", "Temperature text corrective 68.4°F", "Mode text corrective Probe", "Take an action", "Discard product")))
        var row: View = AppUnderTest.views(actions.requireView()).filterIsInstance<TextView>().single { it.text.toString() == "Discard product" }
        // The label itself has no click listener, so the loop walks up to the nearest ancestor
        // that has one.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        settle()
        AppUnderTest.waitFor("the discard recorded") { "Item discarded" in AppUnderTest.textsIn(actions.requireView()) }
        assertTrue("Item discarded" in AppUnderTest.textsIn(actions.requireView()))

        // The discard step carries no value and is recorded as MANUAL, after the PROBE reading.
        assertEquals(mapOf("Turkey" to listOf(Triple("measure", "20.22", "PROBE"), Triple("discard", null, "MANUAL"))), screen.kept())
    }
}
