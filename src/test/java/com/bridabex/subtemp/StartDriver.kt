package com.bridabex.subtemp

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.bridabex.networking.ServerEnvironment
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.signinviews.LaunchViewActivity
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The program's start, as Android does it: the application (from the manifest) and the launcher
 * activity, with the server stand-in running and the app pointed at it ("Local" environment).
 * Each screen reached is drawn and saved as a PNG in target/screens/:
 * 01-launch.png (LaunchViewActivity), 02-sign-in.png (MainActivity showing the sign-in screen),
 * 03-left-menu.png (the same with the left menu open).
 *
 * Run: mvn -B test -Dtest=StartDriver -Dsurefire.failIfNoSpecifiedTests=false
 * (its name keeps it out of the default test run).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class StartDriver {
    private val server = StubServer()
    private val screens = File("target/screens")

    @Before
    fun startServer() {
        server.start()
        screens.mkdirs()
    }

    @After
    fun stopServer() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        pointAppAtServerStandIn(app)
        // A device that has granted what the launcher asks for, with 4 GB of memory.
        shadowOf(app).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.USE_BIOMETRIC,
            Manifest.permission.USE_FINGERPRINT, Manifest.permission.READ_CONTACTS
        )
        val memoryInfo = ActivityManager.MemoryInfo().apply { totalMem = 4L * 1024 * 1024 * 1024; availMem = totalMem / 2 }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(memoryInfo)

        // The launch screen.
        val launch = Robolectric.buildActivity(LaunchViewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        saveScreen(launch, "01-launch")

        // It goes on to the main activity after its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(launch).nextStartedActivity
        assertTrue("the launch screen did not start the main activity", next?.component?.className == MainActivity::class.java.name)

        // The main activity shows the sign-in screen (nobody is signed in yet).
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle()
        assertTrue("the sign-in screen is not shown",
            main.supportFragmentManager.fragments.any { it is com.bridabex.subtemp.signinviews.SignInFragment && it.isVisible })
        saveScreen(main, "02-sign-in")

        // The left menu.
        (main as SlidingFragmentActivity).toggle()
        settle()
        saveScreen(main, "03-left-menu")
    }

    /** Preferences.environment = "Local" (the app's default preferences), read when clients are made. */
    private fun pointAppAtServerStandIn(app: Application) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("environment", "Local").commit()
        // The Ktor clients read Dependencies.serverEnvironment, set once when the application started.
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

    /** Draws the activity's window (decor view) into a bitmap and saves it as target/screens/NAME.png. */
    private fun saveScreen(activity: Activity, name: String) {
        val view: View = activity.window.decorView
        if (view.width == 0 || view.height == 0) {
            val metrics = activity.resources.displayMetrics
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        FileOutputStream(File(screens, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
