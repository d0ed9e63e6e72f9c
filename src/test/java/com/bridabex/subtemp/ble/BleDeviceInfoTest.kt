package com.bridabex.subtemp.ble

import android.view.View
import android.widget.TextView
import com.bridabex.bleprobe.ProbeBleClient
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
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
 * BLE probe device info, on the app's scan screen with the probe stand-in:
 * the info button of a connected probe opens its device info (name, firmware and hardware read from
 * the probe, MAC), which closes back to the scan list when the probe drops the link.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class BleDeviceInfoTest {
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
    fun deviceInfoShowsTheProbesInfoUntilItDisconnects() {
        val screen = ProbeScanScreen()
        screen.scanAndConnect("GoTemp 01")

        openInfo(screen, "GoTemp 01")
        assertEquals(listOf("GoTemp 01", "ImageA Ver:2.0.0", "HW1.0", "00:11:22:33:44:01"),
            listOf(R.id.txt_device_name, R.id.txt_firmware_version, R.id.txt_hardware_version, R.id.txt_mac_address).map { text(screen, it) })
        assertEquals(View.VISIBLE, screen.activity.findViewById<View>(R.id.txt_check_firmware_upgrade).visibility)

        // The probe drops the link: the info screen goes back to the scan list.
        val probe = ProbeBleClient.probes.single { it.name == "GoTemp 01" }
        probe.inRange = false
        probe.disconnect()
        waitFor("the scan list back") { screen.activity.supportFragmentManager.findFragmentById(R.id.layout_container) is BleScanFragment }
    }

    private fun openInfo(screen: ProbeScanScreen, name: String) {
        screen.row(name)!!.findViewById<View>(R.id.btn_info).performClick()
        waitFor("$name's info") { screen.activity.findViewById<TextView>(R.id.txt_mac_address)?.text?.startsWith("00:11") == true }
    }

    private fun text(screen: ProbeScanScreen, id: Int) = screen.activity.findViewById<TextView>(id).text.toString()
}
