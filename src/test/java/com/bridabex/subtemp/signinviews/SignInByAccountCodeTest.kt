package com.bridabex.subtemp.signinviews

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bridabex.networking.ServerEnvironment
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * J2, sign in by account code: the app starts as Android starts it (application from the manifest,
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
        settle()
        val refused = latestDialogTexts()
        assertTrue("no account code alert, saw $refused", "Account code error" in refused)
        clickInLatestDialog("OK")
        settle()
        assertTrue("the account code alert stayed open", !ShadowDialog.getLatestDialog().isShowing)

        // The seeded account code: its name shows and the location fields appear.
        brand.setText("HRB501")
        settle()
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
        var afterSignIn = latestDialogTexts()
        for (i in 0 until 20) {
            if ("Unlicensed location message" in afterSignIn) break
            settle()
            afterSignIn = latestDialogTexts()
        }
        assertEquals(listOf("Error", "Unlicensed location message", "Dismiss"), afterSignIn)
        assertEquals(listOf("api/v1.0/terminal/register", "common/nome/login"), server.posts().map { it.path })
        clickInLatestDialog("Dismiss")
        settle()
        assertTrue("a dialog is still open", ShadowDialog.getShownDialogs().none { it.isShowing })
        assertTrue("the sign-in screen is gone", signIn.isVisible)
    }

    private fun startToSignInScreen(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        pointAppAtServerStandIn(app)
        shadowOf(app).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.USE_BIOMETRIC,
            Manifest.permission.USE_FINGERPRINT, Manifest.permission.READ_CONTACTS
        )
        val memoryInfo = ActivityManager.MemoryInfo().apply { totalMem = 4L * 1024 * 1024 * 1024; availMem = totalMem / 2 }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(memoryInfo)
        // A device has an ANDROID_ID (the app sends it as the terminal's serial number).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")

        val launch = Robolectric.buildActivity(LaunchViewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(launch).nextStartedActivity
        assertTrue("the launch screen did not start the main activity", next?.component?.className == MainActivity::class.java.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle()
        return main
    }

    /** Preferences.environment = "Local" (the app's default preferences), read when clients are made. */
    private fun pointAppAtServerStandIn(app: Application) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("environment", "Local").commit()
        runCatching {
            val dependencies = Class.forName("com.bridabex.nomeMp.utils.Dependencies")
            val instance = dependencies.getField("INSTANCE").get(null)
            dependencies.methods.first { it.name == "setServerEnvironment" }.invoke(instance, ServerEnvironment.local)
        }
    }

    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(100) // let the server stand-in's answers come back
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Every text shown in the latest dialog still on screen (title, message, buttons). */
    private fun latestDialogTexts(): List<String> {
        val dialog: Dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        return textsIn(dialog.window!!.decorView)
    }

    private fun clickInLatestDialog(label: String) {
        val button = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>()
            .single { it.isShown && it.text.toString().equals(label, ignoreCase = true) }
        assertTrue("$label did nothing", button.performClick())
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
