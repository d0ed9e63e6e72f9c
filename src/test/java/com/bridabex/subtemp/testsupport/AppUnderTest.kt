package com.bridabex.subtemp.testsupport

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bridabex.networking.ServerEnvironment
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.extentions.setLicensedModules
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.signinviews.LaunchViewActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The app as a device runs it, for tests: the application from the manifest, pointed at the server
 * stand-in ("Local" environment), started through its launcher activity; a signed-in state put in
 * place through the app's own managers (behind the server's licence and billing checks).
 */
object AppUnderTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** What a device gives the app: its server setting, permissions, memory, ANDROID_ID and GPS. */
    fun prepareDevice() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("environment", "Local").commit()
        com.bridabex.nomeMp.utils.Dependencies.serverEnvironment = ServerEnvironment.local
        shadowOf(app).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.USE_BIOMETRIC,
            Manifest.permission.USE_FINGERPRINT, Manifest.permission.READ_CONTACTS
        )
        val memoryInfo = ActivityManager.MemoryInfo().apply { totalMem = 4L * 1024 * 1024 * 1024; availMem = totalMem / 2 }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(memoryInfo)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Behind sign-in: the store signs in on the server stand-in through the app's own access-code
     * sign-in (a server session, the token and the stores kept as sign-in keeps them); the server
     * refuses its licence, so the store's licence for [modules] is then put in place locally and the
     * store made current, as sign-in leaves a licensed store.
     */
    fun seedSignedInStore(number: String = "10001", accessCode: String = "4711", modules: Set<AppModule> = setOf(AppModule.Temp)): Store {
        var signedIn: Any? = null
        AuthorizationService().signInAccessCode(app, number, accessCode) { signedIn = it }
        waitFor("the access-code sign-in") { signedIn != null }
        assertTrue("sign-in failed: $signedIn", signedIn is com.bridabex.subtemp.services.base.Result.Success<*, *>)
        val store = StoreManager.storeWithNumber(number)!!
        RealmService.getInstance().update {
            store.setLicensedModules(modules)
            store.isAuthorized = true
        }
        StoreManager.assignCurrentStoreWithStore(app, store)
        settle()
        return store
    }

    /** Launcher activity, then the MainActivity it starts. */
    fun launchToMain(): MainActivity {
        val launch = Robolectric.buildActivity(LaunchViewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(launch).nextStartedActivity
        assertTrue("the launch screen did not start the main activity", next?.component?.className == MainActivity::class.java.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle()
        return main
    }

    /** Main looper time passes, with real time for the server stand-in's answers. */
    fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Settles until [condition] holds (real time for Rx threads and the server), or fails after 15 s. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(100)
        }
        assertTrue("timed out waiting for $what", condition())
    }

    /** Every text shown in the latest dialog still on screen (title, message, buttons). */
    fun latestDialogTexts(): List<String> {
        val dialog: Dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        return textsIn(dialog.window!!.decorView)
    }

    fun clickInLatestDialog(label: String) {
        val button = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>()
            .single { it.isShown && it.text.toString().equals(label, ignoreCase = true) }
        assertTrue("$label did nothing", button.performClick())
    }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun textsIn(view: View): List<String> =
        views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
}
