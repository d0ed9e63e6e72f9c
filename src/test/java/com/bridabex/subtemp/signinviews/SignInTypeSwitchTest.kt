package com.bridabex.subtemp.signinviews

import android.widget.EditText
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The sign-in type switch: the brand "Harbor Foods" (user id and access code both allowed)
 * opens in its user-id mode (location, user id, password); tapping the "Access Code" segment of
 * the sign-in screen's segmented control switches the fields to location and access code, the
 * user-id segment brings its three fields back (that segment checked, the other not), and with
 * access code again, 10001 / 4711 and Sign in post an access-code sign-in (storeKey 10001,
 * accessCode 4711) to the server; the app keeps the access-code sign-in type and goes on to the
 * licence agreement.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class SignInTypeSwitchTest {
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
    fun accessCodeSegmentSwitchesTheFieldsAndSignsInByAccessCode() {
        val main = launchToSignIn()
        val screen = pickBrand(main, "Harbor Foods")
        val root = main.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().single { it.isVisible }.requireView()
        val labels = { AppUnderTest.views(root.findViewById(R.id.fieldsLayout)).filter { it is android.widget.TextView && it !is EditText }
            .map { (it as android.widget.TextView).text.toString() } }
        assertEquals(3, labels().size)

        val accessCode = root.findViewById<android.widget.RadioButton>(R.id.radio_btn_access_code)
        val userId = root.findViewById<android.widget.RadioButton>(R.id.radio_btn_partner_id)
        assertEquals("Access code", accessCode.text.toString())
        accessCode.performClick()
        settle()
        assertEquals(listOf("Location", "Access Code"), labels())
        userId.performClick()
        settle()
        assertEquals(listOf(3, true, false), listOf(labels().size, userId.isChecked, accessCode.isChecked))
        accessCode.performClick()
        settle()
        assertEquals(listOf("Location", "Access Code"), labels())

        val fields: List<EditText> = editTexts(root.findViewById(R.id.fieldsLayout))
        fields[0].setText("10001"); fields[1].setText("4711")
        settle()
        screen.button.performClick()
        waitFor("the licence agreement") { acceptItem() != null }
        val posted = JSONObject(server.posts("goventory/signin").single().body)
        assertEquals("10001 / 4711", "${posted.opt("storeKey")} / ${posted.opt("accessCode")}")
        assertEquals(UserDefaultsHelper.SIUserSignInType.SIUserSignInTypeAccessCode, UserDefaultsHelper.getInstance(main).userSignInType())
    }
}
