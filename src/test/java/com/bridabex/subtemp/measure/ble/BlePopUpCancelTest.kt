package com.bridabex.subtemp.measure.ble

import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.ble.ProbeScanScreen
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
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
 * The BLE pop-up's ends short of a reading (see [BlePopUpScreen]): Cancel while the pop-up
 * waits for the probe's reading to settle closes it with nothing kept; measuring again, the probe
 * switched off (it drops the link) while the pop-up measures: the pop-up takes the code's
 * disconnected state (the measurement is canceled) and closes, nothing kept.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class BlePopUpCancelTest {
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
    fun cancelOrTheProbeDroppingTheLinkClosesThePopUpWithNothingKept() {
        val screen = BlePopUpScreen(server)
        val nothing = mapOf("Turkey" to emptyList<Triple<String, String?, String>>())

        screen.tapMeasureTurkey()
        screen.awaitReading("37.2°F")
        screen.popUp()!!.binding.btnCancelLiveMeasurement.performClick()
        AppUnderTest.waitFor("the pop-up closed") { screen.popUp() == null }
        assertEquals(nothing, screen.kept())

        screen.tapMeasureTurkey()
        screen.awaitReading("37.2°F")
        screen.probe.inRange = false
        screen.probe.disconnect()
        AppUnderTest.waitFor("the pop-up closed") { screen.popUp() == null }
        settle()
        assertEquals(nothing, screen.kept())
    }
}
