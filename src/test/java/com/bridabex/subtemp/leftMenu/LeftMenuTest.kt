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
 * The left menu (LeftMenuFragment in MainActivity) of this build (Go flavour, Sense module),
 * from a signed-in licensed store 10001 (seeded behind the server's licence check): the store's menu
 * lists Configuration, Select location, Sign out, Settings, Help and support, About. Sign out asks
 * first, then signs out, starts the main screen again, and the menu becomes the sign-in menu.
 * Signed in again, Select location opens the store list (StoreActivity), which reloads the account's
 * stores from the server; the stand-in refuses their licences, so none is listed and the menu falls
 * back to the sign-in menu. A store's details (StoreDetailsActivity, with the extras the list's info
 * button gives) show store 10001. About (ApplicationInfoFragment) opens the environment screen
 * (AppEnvironmentFragment: version, store, battery), Help and support (HelpAndSupportFragment) loads
 * the knowledge-base web page. Unregister: UnregisterDeviceTest.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class LeftMenuTest {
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
    fun menuOpensItsScreensAndSignsOut() {
        AppUnderTest.seedSignedInStore()
        val main = AppUnderTest.launchToMain()
        dismissDialogs()
        assertEquals(listOf("Configuration", "Select location", "Sign out", "Settings", "Help and support", "About"), rowTitles(main))
        // The menu opens over the screen: its frame is opaque, so the screen's texts don't show through.
        val menuFrame = main.findViewById<View>(R.id.left_menu_frame).parent as View
        assertEquals(0xFF, (menuFrame.background as android.graphics.drawable.ColorDrawable).color ushr 24)

        // Sign out: asked first, then signed out and the main screen starts again.
        clickRow(main, "Sign out")
        assertEquals(listOf("Sign out", "Are you sure you want to signout", "Cancel", "Sign out"), AppUnderTest.latestDialogTexts())
        AppUnderTest.views(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<android.widget.Button>()
            .single { it.isShown && it.text.toString() == "Sign out" }.performClick()
        settle()
        assertEquals("", Preferences.zyToken)
        assertTrue(main.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        main.leftMenuFragment!!.updateLeftMenu()
        assertEquals(listOf("Sign in", "Settings", "Help and support", "About"), rowTitles(main))


        // Signed in again: the store list asks the server for the account's stores (all refused a licence).
        AppUnderTest.seedSignedInStore()
        val again = AppUnderTest.launchToMain()
        dismissDialogs()
        clickRow(again, "Select location")
        val storesIntent = shadowOf(again).nextStartedActivity
        assertEquals(StoreActivity::class.java.name, storesIntent.component?.className)
        val stores = Robolectric.buildActivity(StoreActivity::class.java, storesIntent).setup().get()
        settle()
        assertEquals(emptyList<String>(), storeRows(stores))
        // A store's details, opened as the list's info button opens them.
        val detailsScreen = Robolectric.buildActivity(StoreDetailsActivity::class.java,
            Intent(stores, StoreDetailsActivity::class.java).putExtra("storeNumber", "10001").putExtra("accessCode", "N/A")).setup().get()
        settle()
        val detailTexts = listTexts(detailsScreen.findViewById(R.id.list))
        assertTrue("the details do not show the store: $detailTexts", detailTexts.any { it.contains("10001") })

        // No licensed store is left, so the menu falls back to the sign-in menu.
        again.leftMenuFragment!!.updateLeftMenu()
        assertEquals(listOf("Sign in", "Settings", "Help and support", "About"), rowTitles(again))

        // About (in either menu), and its environment screen (which reads the battery's sticky broadcast, as a device keeps it).
        @Suppress("DEPRECATION")
        AppUnderTest.app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100))
        clickRow(again, "About")
        val about = shownFragment(again) as ApplicationInfoFragment
        about.requireView().findViewById<View>(R.id.versionInfoLabel).performClick()
        settle()
        val environment = shownFragment(again) as AppEnvironmentFragment
        val environmentText = environment.requireView().findViewById<TextView>(R.id.text).text.toString()
        assertTrue(environmentText, environmentText.contains("10001") && environmentText.contains("1.0.0") && environmentText.contains("80%"))

        // Help and support: the knowledge-base web page.
        clickRow(again, "Help and support")
        val help = shownFragment(again) as HelpAndSupportFragment
        assertEquals(HelpAndSupportFragment.GO_KNOWLEDGE_BASE_URL,
            shadowOf(help.requireView().findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)

    }

    private fun dismissDialogs() {
        settle()
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        settle()
    }

    private fun menuRows(main: MainActivity): List<View> {
        val recycler = main.leftMenuFragment!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 800, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun rowTitles(main: MainActivity) = menuRows(main).map { it.findViewById<TextView>(R.id.title).text.toString() }

    private fun clickRow(main: MainActivity, title: String) {
        val row = menuRows(main).singleOrNull { it.findViewById<TextView>(R.id.title).text.toString() == title }
        assertTrue("no row $title in ${rowTitles(main)}", row != null)
        row!!.performClick()
        settle()
    }

    private fun shownFragment(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.main_frame)

    private fun listTexts(list: ListView): List<String> = (0 until list.adapter.count).flatMap {
        AppUnderTest.views(list.adapter.getView(it, null, list)).filterIsInstance<TextView>().map { t -> t.text.toString() }
    }

    private fun storeRows(stores: StoreActivity): List<String> {
        val list = stores.findViewById<ListView>(R.id.storeTableListView)
        if (list.adapter == null) return emptyList() // no licensed store: the list is not built
        return (list.headerViewsCount until list.adapter.count - list.footerViewsCount).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.textLabel).text.toString()
        }
    }
}
