/*
 * Drives the debug screen with Robolectric against a StubServer that is started before and shut
 * down after each test, with Koin stopped afterwards so its global context does not carry into the
 * next test. The test signs in, opens settings and taps the right button of the first ActionBar in
 * the root fragment's views. Each password attempt is typed into the prompt dialog and sent with
 * OK. Once DebugActivity has been started, every check reaches a row of its RecyclerView through
 * row(). Because the looper is paused, settle() runs between a click and the assertion that
 * depends on it.
 */
package com.bridabex.subtemp.settings

import android.widget.EditText
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.settings.dev.DebugActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.widget.ActionBar
import com.example.realmexplorer.activity.RealmClassesExplorerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The debug screen: five taps on the root settings screen's action bar ask for the debug
 * password; "1234" opens nothing, "112233" opens DebugActivity. There the Server row offers the
 * server environments, "Sync DayLogs" is switched off (kept in Preferences), "Delete All DayLogs"
 * removes the day logs from the database and says so, and "Realm Explorer" starts the explorer.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class DebugScreenTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, and
     * setUp and tearDown act on that same one.
     */
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Koin keeps one global context, and the next test's application start would find it still
        // running.
        stopKoin()
    }

    @Test
    fun debugScreenOpensWithThePasswordAndItsActionsRun() {
        val main = SettingsScreens.signedInMain()
        val root = SettingsScreens.openSettings(main)
        // The first ActionBar found in the settings fragment's view tree; its right button is the
        // one tapped to ask for the password.
        val bar = AppUnderTest.views(root.requireView()).filterIsInstance<ActionBar>().first()

        SettingsScreens.startedClasses()
        // The wrong password comes first, so the check that DebugActivity was not started runs
        // before the right one starts it.
        for (password in listOf("1234", "112233")) {
            // Five taps in a row with no settling between them, then a single settle() so the
            // password dialog gets shown.
            repeat(5) { bar.rightButton.performClick() }
            settle()
            assertTrue(AppUnderTest.latestDialogTexts().contains("Enter password for debug mode"))
            // single() fails unless the dialog holds exactly one EditText.
            AppUnderTest.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single().setText(password)
            AppUnderTest.clickInLatestDialog("OK")
            settle()
            // This check applies only to the wrong password; the right one is proven below, where
            // the started DebugActivity is taken.
            if (password == "1234") assertFalse(SettingsScreens.startedClasses().contains(DebugActivity::class.java.name))
        }
        val debug = SettingsScreens.started(DebugActivity::class.java)
        val form = debug.viewBinding.recyclerView

        row(form, "Server").performClick()
        settle()
        // The message argument lists every dialog text, so a failure shows which environments were
        // offered.
        assertTrue(AppUnderTest.latestDialogTexts().toString(), AppUnderTest.latestDialogTexts().contains("Local"))
        // Cancel closes the environment list without picking an entry.
        AppUnderTest.clickInLatestDialog("Cancel")

        // Sync must start enabled, so that one click on the switch can be seen to turn it off.
        assertTrue(Preferences.isSyncDayLogsEnabled)
        AppUnderTest.views(row(form, "Sync DayLogs")).filterIsInstance<Switch>().single().performClick()
        settle()
        assertFalse(Preferences.isSyncDayLogsEnabled)

        // A DayLog with a fixed id is stored, so the delete has a row to remove and the count of
        // zero below means something.
        RealmService.getInstance().update { it.insertOrUpdate(DayLog().apply { id = "daylog-probe" }) }
        row(form, "Delete All DayLogs").performClick()
        settle()
        AppUnderTest.clickInLatestDialog("Yes")
        // The confirmation text is polled for with waitFor instead of being asserted after a
        // single settle.
        AppUnderTest.waitFor("the day logs deleted") { AppUnderTest.latestDialogTexts().contains("Deleted all DayLogs from local database") }
        // Zero rows left covers the probe DayLog and any others present.
        assertEquals(0, RealmService.getInstance().findAll(DayLog::class.java).size)

        row(form, "Realm Explorer").performClick()
        assertTrue(SettingsScreens.startedClasses().contains(RealmClassesExplorerActivity::class.java.name))
    }

    /**
     * Finds the form row whose visible title matches.
     */
    private fun row(form: RecyclerView, title: String) = SettingsScreens.rowShowing(form, title)
}
