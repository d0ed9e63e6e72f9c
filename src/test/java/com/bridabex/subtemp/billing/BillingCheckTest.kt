package com.bridabex.subtemp.billing

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.signinviews.SignInEvent
import com.bridabex.subtemp.signinviews.SignInFlow
import com.bridabex.subtemp.signinviews.SignInResult
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import com.bridabex.subtemp.upgradeview.LicenseCreditCardUpdateActivity
import com.bridabex.subtemp.utilities.Preferences
import io.reactivex.Observable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * The billing check at sign-in: when a sign-in leaves exactly one licensed store, the sign-in
 * flow (SignInFlow) asks the server for the account's billing before the licence agreement. The
 * stand-in refuses licences, so the test begins behind that check: store 10001 signed in on the
 * server by access code and licensed through the app's own managers (AppUnderTest.seedSignedInStore),
 * then the sign-in's success reaches the sign-in flow as the sign-in strategy delivers it. Unpaid
 * (renewal 60 days past, no grace): the "Billing issue" alert says the subscription has expired; OK
 * signs the blocked access-code user out and no licence agreement follows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class BillingCheckTest {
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
    fun unpaidAccountShowsTheBillingAlert() {
        val main = AppUnderTest.launchToMain()
        AppUnderTest.seedSignedInStore()
        signInSucceeded(main)

        waitFor("the billing alert") { "Billing issue" in AppUnderTest.latestDialogTexts() }
        assertEquals(listOf("Billing issue",
            "Uh oh it looks like the SubTemp subscription for this location has expired Please notify your manager or the location owner " +
                "Log in with your partners id or master access code and update your billing information now to restore access to SubTemp", "OK"),
            AppUnderTest.latestDialogTexts())
        AppUnderTest.clickInLatestDialog("OK")
        settle()
        assertEquals("the blocked user stayed signed in", "", Preferences.zyToken)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertTrue("no licence agreement for a blocked account", server.posts("LicenseAgreement").isEmpty())
    }

    companion object {
        /**
         * A device's VM: Retrofit then hands its answers to the main thread (its Android platform),
         * as Billing.validate's callback, which writes to the UI thread's Realm, expects.
         */
        @JvmStatic
        @BeforeClass
        fun onDevice() {
            System.setProperty("java.vm.name", "Dalvik")
        }
    }

    /** The sign-in strategy's success, as it reaches the sign-in screen's flow. */
    private fun signInSucceeded(main: MainActivity) {
        ViewModelProvider(main)[SignInFlow::class.java].attachFeedbacks({ _ ->
            Observable.just<SignInEvent>(SignInEvent.SignInResponseReceived(SignInResult.Succeeded(null)))
        })
        settle()
    }

    private fun acceptItem(): TextView? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { AppUnderTest.views(it.window!!.decorView) }.filterIsInstance<TextView>()
        .firstOrNull { it.isShown && it.text.toString() == "Accept" && it.hasOnClickListeners() }
}
