package com.bridabex.subtemp.ble

import com.bridabex.bleprobe.ProbeBleClient
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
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
 * BLE probe: the app (application from the manifest) with the probe stand-in as its BLE client.
 * A signed-in store licensed for Temp is current; the scan screen lists both probes, Connect on
 * "GoTemp 01" connects it, and its temperature is read (4.0 °C, then -5.25 °C once the probe
 * measures that); when the probe drops the link and is gone, its row no longer offers Disconnect
 * and the BLE state holds it as disconnected with no reading.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class BleScanTest {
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
    fun scanListsProbesAndConnectReadsTemperature() {
        val screen = ProbeScanScreen()

        // The user taps Scan: both probes are listed; Connect on "GoTemp 01" connects it.
        screen.scanAndConnect("GoTemp 01")
        assertEquals(setOf("GoTemp 01" to "00:11:22:33:44:01", "GoTemp 02" to "00:11:22:33:44:02"),
            screen.rows().map { screen.text(it, R.id.device_name) to screen.text(it, R.id.device_address) }.toSet())

        // A measuring screen asks for temperatures: the probe's 4.0 °C arrives, then its new -5.25 °C.
        val probe = ProbeBleClient.probes.single { it.name == "GoTemp 01" }
        assertEquals(4.0f, screen.awaitReading(4.0f).thermocoupleTemperature, 0.01f)
        probe.temperature = -5.25f
        assertEquals(-5.25f, screen.awaitReading(-5.25f).thermocoupleTemperature, 0.01f)

        // The probe is switched off: the link drops and it no longer advertises.
        probe.inRange = false
        probe.disconnect()
        val disconnect = screen.activity.getString(R.string.disconnect)
        waitFor("GoTemp 01 disconnected") { screen.state!!.deviceConnectionState(probe) == BleState.ConnectionState.disconnected }
        assertTrue(screen.rows().none { screen.text(it, R.id.btn_connect) == disconnect })
        assertTrue(screen.state!!.readings.isEmpty())
    }
}
