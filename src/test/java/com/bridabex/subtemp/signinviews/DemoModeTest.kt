package com.bridabex.subtemp.signinviews

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.leftMenu.StoreActivity
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog

/**
 * Demo mode: the demo offer appears once a brand is chosen; dismissing the "Demo mode advisory"
 * sends nothing; confirming it signs in to the demo location (99999 / 808209, StoreManager.isDemoStore)
 * through the brand's strategy, keeps the demo login time, and goes on to the licence agreement.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class DemoModeTest {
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
    fun demoModeSignsInToTheDemoLocation() {
        val main = launchToSignIn()
        val root = main.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().single().requireView()
        val demo = root.findViewById<View>(R.id.btn_demo_mode)
        assertEquals("demo offered or terminal-info failure shown before a brand is chosen", listOf(false, false),
            listOf(demo.isShown, root.findViewById<View>(R.id.txt_terminal_info_failed).isShown))
        pickBrand(main, "Harbor Foods")
        assertTrue("no demo offer once a brand is chosen", demo.isShown)

        // Dismissed: nothing is sent.
        demo.performClick()
        settle()
        assertEquals("Demo mode advisory", AppUnderTest.latestDialogTexts().first())
        ShadowDialog.getLatestDialog().cancel()
        settle()
        assertTrue(server.posts("signin").isEmpty())

        // Confirmed: the app signs in to the demo location and goes on to the licence agreement.
        demo.performClick()
        settle()
        AppUnderTest.clickInLatestDialog("OK")
        waitFor("the licence agreement") { acceptItem() != null }
        val body = JSONObject(server.posts("signin").single().body)
        assertEquals("99999", body.getString("storeKey"))
        assertEquals("808209", body.getString("accessCode"))
        val store = com.bridabex.subtemp.database.manager.StoreManager.storeWithNumber("99999")!!
        assertTrue(com.bridabex.subtemp.database.manager.StoreManager.isDemoStore(store))
        assertTrue("demo login time not kept", System.currentTimeMillis() - com.bridabex.subtemp.services.AuthorizationService.lastDemoLoginDate.time < 60_000)
    }
}
