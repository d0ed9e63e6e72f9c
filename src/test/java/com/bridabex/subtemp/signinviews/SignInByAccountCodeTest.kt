package com.bridabex.subtemp.signinviews

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.clickInLatestDialog
import com.bridabex.subtemp.testsupport.AppUnderTest.latestDialogTexts
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Sign in by account code: the app starts as Android starts it (application from the manifest,
 * launcher activity, then MainActivity showing the sign-in screen), pointed at the server stand-in.
 * A wrong account code brings up the app's "Account code error" alert; the seeded code HRB501 shows
 * the account's name and its location fields, and store 10001 / 4711 gets past verification to the
 * licence check after sign-in (the stand-in refuses licences: the app's unlicensed-location alert).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class SignInByAccountCodeTest {
    private val server = StubServer()

    @Before
    fun startServer() {
        server.start()
    }

    @After
    fun stopServer() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun wrongAccountCodeIsRefusedAndGoodOneSignsIn() {
        val main = startToSignInScreen()
        val signIn = main.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().single { it.isVisible }
        val root = signIn.requireView()
        val brand = root.findViewById<EditText>(com.bridabex.subtemp.R.id.edt_brand_name)
        val btnSignIn = root.findViewById<View>(com.bridabex.subtemp.R.id.btn_sign_in)

        // A wrong account code: the server refuses it and the app shows its alert.
        brand.setText("ZZZ999")
        waitFor("the account code alert") { "Account code error" in latestDialogTexts() }
        val refused = latestDialogTexts()
        assertTrue("no account code alert, saw $refused", "Account code error" in refused)
        clickInLatestDialog("OK")
        settle()
        assertTrue("the account code alert stayed open", !ShadowDialog.getLatestDialog().isShowing)

        // The seeded account code: its name shows and the location fields appear.
        brand.setText("HRB501")
        waitFor("the account name and the location fields") {
            root.findViewById<TextView>(com.bridabex.subtemp.R.id.accountName).text.toString() == "Harbor Foods Group" &&
                editTexts(root.findViewById(com.bridabex.subtemp.R.id.fieldsLayout)).size == 2
        }
        assertEquals("Harbor Foods Group", root.findViewById<TextView>(com.bridabex.subtemp.R.id.accountName).text.toString())
        val fields = editTexts(root.findViewById(com.bridabex.subtemp.R.id.fieldsLayout))
        assertEquals("location number and location code fields", 2, fields.size)
        assertTrue("sign in enabled before the location is given", !btnSignIn.isEnabled)

        // Store 10001 with its code 4711, then Sign in: the terminal is registered and signed in,
        // and the location's licence is checked. The stand-in refuses licences, so the app says so
        // (with no licensed store there is no billing check); dismissing it leaves the sign-in screen.
        fields[0].setText("10001")
        fields[1].setText("4711")
        settle()
        assertTrue("sign in not enabled", btnSignIn.isEnabled)
        btnSignIn.performClick()
        waitFor("the unlicensed location alert") { "Unlicensed location message" in latestDialogTexts() }
        val afterSignIn = latestDialogTexts()
        assertEquals(listOf("Error", "Unlicensed location message", "Dismiss"), afterSignIn)
        assertEquals(listOf("api/v1.0/terminal/register", "common/nome/login"), server.posts().map { it.path })
        clickInLatestDialog("Dismiss")
        settle()
        assertTrue("a dialog is still open", ShadowDialog.getShownDialogs().none { it.isShowing })
        assertTrue("the sign-in screen is gone", signIn.isVisible)
    }

    private fun startToSignInScreen(): MainActivity {
        AppUnderTest.prepareDevice()
        val launch = Robolectric.buildActivity(LaunchViewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(launch).nextStartedActivity
        assertTrue("the launch screen did not start the main activity", next?.component?.className == MainActivity::class.java.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle()
        return main
    }

    private fun editTexts(view: View): List<EditText> = AppUnderTest.views(view).filterIsInstance<EditText>()
}
