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
 * The billing check's branches at sign-in (store 10001 licensed behind the server's licence
 * check, as in BillingCheckTest): a partner sign-in (the account's master access code) is offered
 * "Update information", which opens the card-update page with the billing URL; with billing paid
 * (set by the test on the server) there is no alert and the licence agreement comes next, its
 * approval posted for store 10001.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class BillingBranchesTest {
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
    fun partnerIsOfferedTheCardUpdateAndPaidGoesOnToTheLicence() {
        // A partner (the account's master access code): Update information opens the card update.
        val main = AppUnderTest.launchToMain()
        AppUnderTest.seedSignedInStore(accessCode = "9090")
        signInSucceeded(main)
        waitFor("the billing alert") { "Billing issue" in AppUnderTest.latestDialogTexts() }
        val alert = AppUnderTest.latestDialogTexts()
        assertTrue("no update button in $alert", "Update information" in alert && "Cancel" in alert)
        AppUnderTest.clickInLatestDialog("Update information")
        waitFor("the card update page") { shadowOf(main).peekNextStartedActivity() != null }
        val update = shadowOf(main).nextStartedActivity
        assertEquals(LicenseCreditCardUpdateActivity::class.java.name, update.component?.className)
        assertTrue(update.getStringExtra("billing_ccupdate_url")!!.endsWith(Preferences.zyToken))

        // Paid: no billing alert; the licence agreement is asked for the licensed store.
        server.setBillingPaid(true)
        signInSucceeded(main)
        waitFor("the licence agreement") { acceptItem() != null }
        assertTrue(ShadowDialog.getShownDialogs().filter { it.isShowing }.none { "Billing issue" in AppUnderTest.textsIn(it.window!!.decorView) })
        acceptItem()!!.performClick()
        settle()
        AppUnderTest.clickInLatestDialog("Read accepted")
        waitFor("the approval") { server.posts("LicenseAgreement").isNotEmpty() }
        assertEquals("[\"10001\"]", JSONObject(server.posts("LicenseAgreement").single().body).getJSONArray("stores").toString())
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
