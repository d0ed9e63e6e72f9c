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
 * Sign in by user id, and the licence agreement: on the sign-in screen the brand "Harbor Foods"
 * is picked from the server's tenant list, its user-id mode (location, user id, password) is filled
 * with the account user owner@harborfoods.test / harbor-owner and Sign in is tapped. The server
 * signs the account in (its stores come back unlicensed, so none is authorized), and the app shows
 * the licence agreement; Accept, then "Read accepted", posts the approval (version 1.0), keeps the
 * approved version, and the app goes on to its store list (StoreActivity, from sign-in).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class SignInByUserIdTest {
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
    fun signsInByUserIdAndAcceptsTheLicenceAgreement() {
        val main = launchToSignIn()
        val screen = pickBrand(main, "Harbor Foods")
        signIn(screen, "10001", "owner@harborfoods.test", "harbor-owner")

        waitFor("the licence agreement") { acceptItem() != null }
        assertTrue(acceptItem()!!.performClick())
        settle()
        assertEquals(listOf("Accept license agreement", "Confirm you have read and accepted the license agreement", "Cancel", "Read accepted"),
            AppUnderTest.latestDialogTexts())
        AppUnderTest.clickInLatestDialog("Read accepted")
        waitFor("the store list") { shadowOf(main).peekNextStartedActivity() != null }

        val approval = server.posts("LicenseAgreement").single()
        assertEquals("1.0", JSONObject(approval.body).getString("version"))
        assertEquals("1.0", Preferences.approvedLicenseAgreementVersion)
        assertEquals(UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId, UserDefaultsHelper.getInstance(main).userSignInType())
        val next = shadowOf(main).nextStartedActivity
        assertEquals(StoreActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("fromSignIn", false))
    }
}
