/*
 * Tests the unregister action directly from the left menu fragment, with no menu row involved, in
 * two rounds. The first round signs in, registers the terminal, unregisters it, and checks the
 * sign-out, the single request and the restart of MainActivity. The second round signs in again
 * and unregisters the same terminal, which the server refuses. Each test runs against a fresh
 * StubServer, started in start() and shut down with Koin in stop(). The private helpers all read
 * the left menu or the shown screens by forcing a layout or building adapter rows directly.
 */
package com.bridabex.subtemp.leftMenu

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.help.HelpAndSupportFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import com.bridabex.subtemp.utilities.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Unregister: the Go build's left menu has no Unregister row (only the Boha build's has); the
 * action its confirmation runs (AppMenu's unregisterDevice) is run from the left menu fragment: the
 * server forgets the registered terminal and the app signs out and restarts its main screen; an
 * unknown terminal is refused, the app shows its toast and the user stays signed in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class UnregisterDeviceTest {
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
    fun unregisterForgetsTheTerminalAndSignsOut() {
        AppUnderTest.seedSignedInStore()
        val main = AppUnderTest.launchToMain()
        dismissDialogs()
        // The terminal as the account-code sign-in registers it.
        var registered: Any? = null
        // The callback only stores its result, and the wait below just needs a non-null value, so
        // what the registration returned is never checked.
        com.bridabex.nomeMp.useCase.LoginUseCase.registerDevice(com.bridabex.subtemp.nome.useCases.SerialNumberUtil.getSerialNumber(), "HRB501", "10001", "4711") { registered = it }
        waitFor("the terminal registration") { registered != null }

        unregisterDevice(main.leftMenuFragment!!, main)
        // An emptied zyToken is the sign-out signal, and the remaining assertions run only after
        // it.
        waitFor("the sign-out") { Preferences.zyToken.isEmpty() }
        // single() fails on zero or on more than one matching POST, so exactly one unregister
        // request went out.
        assertEquals("api/v1.0/terminal/unregister", server.posts("unregister").single().path)
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // Unregistering again: the server no longer knows the terminal; the app says so and stays.
        AppUnderTest.seedSignedInStore()
        val again = AppUnderTest.launchToMain()
        dismissDialogs()
        unregisterDevice(again.leftMenuFragment!!, again)
        // A count of 2 proves the second request reached the server before the toast is checked.
        waitFor("the refused unregister") { server.posts("unregister").size == 2 }
        // main's resources give the same string even though main has restarted.
        waitFor("the refusal toast") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == main.getString(R.string.error_unregister_your_device) }
        assertEquals(main.getString(R.string.error_unregister_your_device), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(Preferences.zyToken.isNotEmpty())
    }

    /**
     * The first settle lets pending dialogs appear; the second runs what their dismissal posts.
     */
    private fun dismissDialogs() {
        settle()
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        settle()
    }

    private fun menuRows(main: MainActivity): List<View> {
        val recycler = main.leftMenuFragment!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The RecyclerView is measured and laid out at a fixed 800×4000 size so it binds rows
        // without a real window; rows lying below 4000 px would not be returned.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 800, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun rowTitles(main: MainActivity) = menuRows(main).map { it.findViewById<TextView>(R.id.title).text.toString() }

    private fun clickRow(main: MainActivity, title: String) {
        // single fails unless exactly one row carries the title.
        menuRows(main).single { it.findViewById<TextView>(R.id.title).text.toString() == title }.performClick()
        settle()
    }

    /**
     * Returns null when nothing is in main_frame.
     */
    private fun shownFragment(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.main_frame)

    /**
     * Each row is built fresh with a null convertView, and the texts of all its TextViews are
     * flattened in row order.
     */
    private fun listTexts(list: ListView): List<String> = (0 until list.adapter.count).flatMap {
        AppUnderTest.views(list.adapter.getView(it, null, list)).filterIsInstance<TextView>().map { t -> t.text.toString() }
    }

    private fun storeRows(stores: StoreActivity): List<String> {
        val list = stores.findViewById<ListView>(R.id.storeTableListView)
        // The ListView adapter counts header and footer views too, so the range keeps only the
        // store rows.
        return (list.headerViewsCount until list.adapter.count - list.footerViewsCount).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.textLabel).text.toString()
        }
    }
}
