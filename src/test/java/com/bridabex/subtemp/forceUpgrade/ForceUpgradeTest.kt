package com.bridabex.subtemp.forceUpgrade

import android.widget.TextView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.services.RestServiceClient
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import com.bridabex.subtemp.upgradeview.UpgradeViewActivity
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The forced-upgrade check (ForceUpgarde.checkStatus, run by MainActivity.onResume in builds
 * with the Temp module): it reads this version's status from the server (BuildVersion/Get), keeps
 * it, and gives the status MainActivity acts on. UpdateRequired asks for the upgrade screen
 * (UpgradeViewActivity: "... update available", "Update now"); NoUpdate does not; UpdateAvailable
 * carries the date after which this version stops working; within a day of the last read the kept
 * status answers without the server unless a read is forced; with the server out of reach the
 * check reports an error (MainActivity then falls back to the kept status).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class ForceUpgradeTest {
    private val server = StubServer()

    @Before
    fun start() {
        server.start()
        AppUnderTest.prepareDevice()
    }

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun requiredUpdateAsksForTheUpgradeScreen() {
        server.setAppVersionStatus("UpdateRequired")
        val main = AppUnderTest.launchToMain()
        val (status, error) = checkStatus(main, force = true)
        assertNull(error)
        assertEquals(AppVersionStatus.UPDATEREQUIRED, status!!.appVersionStatus)
        assertTrue(status.showUpgradeScreen)
        assertEquals("UpdateRequired", UserDefaultsHelper.getInstance(main).appUpdateState())

        val upgrade = Robolectric.buildActivity(UpgradeViewActivity::class.java).setup().get()
        assertEquals("Sensename update available", upgrade.findViewById<TextView>(R.id.updateText).text.toString())
        assertEquals("Update now", upgrade.findViewById<TextView>(R.id.updateButton).text.toString())
    }

    @Test
    fun noUpdateAvailableUpdateCacheAndNoServer() {
        val main = AppUnderTest.launchToMain()
        val (none, _) = checkStatus(main, force = true)
        assertEquals(AppVersionStatus.NOUPDATE, none!!.appVersionStatus)
        assertFalse(none.showUpgradeScreen)
        assertEquals("A newer version of SubTemp is available in the app store", none.updateMessage)

        // UpdateAvailable with the server's date: the message names the day this version stops working.
        server.setAppVersionStatus("UpdateAvailable")
        val (available, _) = checkStatus(main, force = true)
        assertEquals(AppVersionStatus.UPDATEAVAILABLE, available!!.appVersionStatus)
        assertFalse(available.showUpgradeScreen)
        assertTrue(available.updateMessage!!, Regex(".*will stop working on [A-Z][a-z]{2} \\d{1,2}, \\d{4}").matches(available.updateMessage!!))

        // Within a day of that read the kept status answers, even though the server has changed;
        // a forced read gets the new status.
        server.setAppVersionStatus("UpdateRequired")
        assertEquals(AppVersionStatus.UPDATEAVAILABLE, checkStatus(main, force = false).first!!.appVersionStatus)
        assertEquals(AppVersionStatus.UPDATEREQUIRED, checkStatus(main, force = true).first!!.appVersionStatus)

        // The server out of reach: no status, an error; the kept status is UpdateRequired.
        server.shutdown()
        val (offline, error) = checkStatus(main, force = true)
        assertNull(offline)
        assertNotNull(error)
        assertEquals("UpdateRequired", UserDefaultsHelper.getInstance(main).appUpdateState())
    }

    private fun checkStatus(context: android.content.Context, force: Boolean): Pair<AppStatus?, Any?> {
        var answer: Pair<AppStatus?, Any?>? = null
        ForceUpgarde().checkStatus(context, force, object : RestServiceClient.GCompletionHandler<AppStatus>() {
            override fun callback(result: AppStatus?, error: Any?) { answer = result to error }
        })
        waitFor("the version status") { answer != null }
        return answer!!
    }
}
