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
 * The rules behind sign-in by user id and the licence agreement (brand "Harbor Foods", user-id
 * mode): the sign-in button stays off while the brand / account code is empty and while a field is
 * blank; a wrong password is refused with the app's "Sign in failed" alert and no agreement is asked;
 * an agreement version already approved on the device is not asked again (straight to the store
 * list); a newer version is shown, and cancelling it ("Cancel license agreement", Sign out) clears
 * the sign-in screen without posting an approval.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class SignInRulesTest {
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
    fun wrongPasswordBlankFieldsApprovedAndCancelledAgreement() {
        val main = launchToSignIn()
        val signInFragment = main.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().single()
        val button = signInFragment.requireView().findViewById<View>(R.id.btn_sign_in)
        // Nothing typed: no brand, no account code, so no way to sign in yet.
        assertFalse("sign in enabled with an empty brand / account code", button.isEnabled)

        val screen = pickBrand(main, "Harbor Foods")
        // A blank password keeps the button off.
        screen.fields[0].setText("10001"); screen.fields[1].setText("owner@harborfoods.test"); screen.fields[2].setText("   ")
        settle()
        assertFalse("sign in enabled with a blank password", button.isEnabled)

        // A wrong password: the server refuses, the app says so and stays on the sign-in screen.
        signIn(screen, "10001", "owner@harborfoods.test", "not-the-password")
        waitFor("the sign-in error") { "Sign in failed" in AppUnderTest.latestDialogTexts() }
        assertEquals(listOf("Error", "Sign in failed", "Dismiss"), AppUnderTest.latestDialogTexts())
        AppUnderTest.clickInLatestDialog("Dismiss")
        settle()
        assertTrue("no licence agreement after a refused sign-in", server.posts("LicenseAgreement").isEmpty())

        // An agreement version already approved on this device is not asked again.
        Preferences.approvedLicenseAgreementVersion = "1.0"
        signIn(screen, "10001", "owner@harborfoods.test", "harbor-owner")
        waitFor("the store list") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(StoreActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue("the agreement was asked again", server.posts("LicenseAgreement").isEmpty())

        // A newer version on the server is shown; cancelling it and confirming signs out.
        Preferences.approvedLicenseAgreementVersion = "0.9"
        signIn(screen, "10001", "owner@harborfoods.test", "harbor-owner")
        waitFor("the licence agreement") { acceptItem() != null }
        assertTrue(cancelItem()!!.performClick())
        settle()
        assertEquals(listOf("Cancel license agreement", "By cancelling the agreement you will be signed out of SubTemp", "Cancel", "Sign out"),
            AppUnderTest.latestDialogTexts())
        AppUnderTest.clickInLatestDialog("Sign out")
        settle()
        assertTrue("a dialog is still open", ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals("", screen.brand.text.toString())
        assertEquals("0.9", Preferences.approvedLicenseAgreementVersion)
        assertTrue(server.posts("LicenseAgreement").isEmpty())
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
    }
}
