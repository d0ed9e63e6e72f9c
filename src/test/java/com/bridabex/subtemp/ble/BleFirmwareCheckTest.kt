package com.bridabex.subtemp.ble

import android.view.View
import android.widget.TextView
import com.bridabex.bleprobe.ProbeBleClient
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.testsupport.AppUnderTest.latestDialogTexts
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
 * BLE probe firmware-upgrade check, from the device info of a connected probe on the app's scan
 * screen with the probe stand-in. Check for
 * updates asks the server stand-in for the GoTemp firmware (2.1.0) and compares it with the part of
 * the probe's firmware string after ':' — a different version offers the upgrade, the same one says
 * up to date.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class BleFirmwareCheckTest {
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
    fun firmwareCheckOffersTheUpgradeOnlyWhenTheVersionDiffers() {
        ProbeBleClient.probes.single { it.name == "GoTemp 02" }.firmwareVersion = "ImageB Ver:2.1.0"
        val screen = ProbeScanScreen()
        val app = screen.activity.getString(R.string.app_name)

        // GoTemp 01 runs 2.0.0, the server has 2.1.0: the upgrade is offered.
        screen.scanAndConnect("GoTemp 01")
        openInfo(screen, "GoTemp 01")
        screen.activity.findViewById<View>(R.id.txt_check_firmware_upgrade).performClick()
        waitFor("the upgrade offer") { "Software upgrade" in latestDialogTexts() }
        assertEquals(listOf("Software upgrade", "Software upgrade required $app ImageA Ver:2.0.0 2.1.0", "Later", "Upgrade"),
            latestDialogTexts().filter { it.isNotBlank() })
        screen.activity.onBackPressed()
        waitFor("the scan list back") { screen.activity.supportFragmentManager.findFragmentById(R.id.layout_container) is BleScanFragment }

        // GoTemp 02 already runs 2.1.0: up to date.
        screen.row("GoTemp 02")!!.findViewById<View>(R.id.btn_connect).performClick()
        waitFor("GoTemp 02 connected") { screen.row("GoTemp 02")?.let { screen.text(it, R.id.btn_connect) } == screen.activity.getString(R.string.disconnect) }
        openInfo(screen, "GoTemp 02")
        screen.activity.findViewById<View>(R.id.txt_check_firmware_upgrade).performClick()
        waitFor("the up-to-date answer") { latestDialogTexts().any { it.startsWith("Firmware up to date") } }
        assertEquals("Firmware up to date ${com.bridabex.subtemp.utilities.Utilities.getUtilities().getAppName(screen.activity)} 2.1.0",
            latestDialogTexts().first { it.startsWith("Firmware up to date") })
    }

    private fun openInfo(screen: ProbeScanScreen, name: String) {
        screen.row(name)!!.findViewById<View>(R.id.btn_info).performClick()
        waitFor("$name's info") { screen.activity.findViewById<TextView>(R.id.txt_mac_address)?.text?.startsWith("00:11") == true }
    }

}
