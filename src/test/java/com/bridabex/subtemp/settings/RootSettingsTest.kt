package com.bridabex.subtemp.settings

import android.view.View
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.widget.ActionBar
import org.junit.After
import com.bridabex.subtemp.services.Diagnostics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The settings screens as the root settings screen (left menu, Settings) opens them, for
 * store 10001 signed in: Account ("Settings after date 90", "Settings by one hour 60": the
 * account's removal days and time-frame grace), Device (the contact "Sam Ortiz" kept on the
 * device, one temperature scale checked; tapping Celsius keeps it as the scale), Diagnostics (the log level "Info"; the app's log file of
 * today listed, opened, its lines shown), Support notification (the contact filled in; sent with
 * a subject, it reaches the server stand-in), Store (measurement mode "Food Recognition") and
 * Offline recognition (switched off).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class RootSettingsTest {
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun rootSettingsOpenEachScreenWithItsValues() {
        val main = SettingsScreens.signedInMain()
        UserDefaultsHelper.getInstance(main).setContactName(main, "Sam Ortiz")
        UserDefaultsHelper.getInstance(main).setUserName(main, "Sam Ortiz")
        val root = SettingsScreens.openSettings(main)

        val account = SettingsScreens.openFrom<AccountSettingsFragment>(main, root, R.id.divAccountSettings)
        val removeAfter = EntityManager.currentStore().account.removeMeasurementsAfter
        assertEquals(String.format(main.getString(R.string.settings_after_date), removeAfter), text(account.requireView(), R.id.txtRemove))
        assertEquals(60, EntityManager.currentStore().account.extendTimeframe)
        assertEquals(String.format(main.getString(R.string.settings_by_one_hour), 60), text(account.requireView(), R.id.txtExtendTimeFrames))

        val device = SettingsScreens.openFrom<DeviceSettingsFragment>(main, back(main), R.id.divDeviceSettings)
        assertEquals("Sam Ortiz", text(device.requireView(), R.id.txtContactInfoName))
        val scaleButtons = listOf(R.id.actionItemCelsiusButton, R.id.actionItemFahrenheitButton).map { device.requireView().findViewById<RadioButton>(it) }
        assertEquals(1, scaleButtons.count { it.isChecked })
        // Fahrenheit tapped, then Celsius: Celsius is kept as the scale and only it stays checked.
        scaleButtons[1].performClick()
        scaleButtons[0].performClick()
        assertEquals("C" to listOf(true, false), UserDefaultsHelper.getInstance(main).temperatureScale() to scaleButtons.map { it.isChecked })

        val diagnostics = SettingsScreens.openFrom<SIDiagnosticsSettingsFragment>(main, device, R.id.diagnostics)
        val level = UserDefaultsHelper.getInstance(main).logLevel()
        assertEquals(Diagnostics.nameFromLogLevel(main, level), text(diagnostics.requireView(), R.id.logLevelText))
        val logs = SettingsScreens.openFrom<SILogFileListFragment>(main, diagnostics, R.id.logFilesRow)
        val list = logs.requireView().findViewById<ListView>(R.id.loglistView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val names = (0 until list.childCount).map { text(list.getChildAt(it), R.id.fileNameText) }
        assertEquals(listOf("log_" + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) + ".txt"), names)
        list.getChildAt(0).findViewById<View>(R.id.logRow).performClick()
        settle()
        val file = SettingsScreens.shown<SITextFileFragment>(main)
        assertTrue(AppUnderTest.textsIn(file.requireView()).any { it.contains("Breadcrumb: SubwayApplication.onCreate") })

        back(main); back(main)
        back(main).requireView().findViewById<View>(R.id.sendLogContainer).performClick()
        val support = SettingsScreens.started(SupportNotificationActivity::class.java)
        val form = support.supportFragmentManager.fragments.filterIsInstance<SupportNotificationFragment>().single()
        assertEquals("Sam Ortiz", form.fromTextField!!.text.toString())
        form.subjectTextField!!.setText("Probe will not connect")
        form.includeLogSwitch!!.isChecked = true
        AppUnderTest.views(support.window.decorView).filterIsInstance<ActionBar>().first().rightButton.performClick()
        AppUnderTest.waitFor("the support notification sent") { support.isFinishing }
        assertTrue(server.posts("Subventory/Notification").single().body.contains("Probe will not connect"))

        val store = SettingsScreens.openFrom<StoreSettingsFragment>(main, back(main), R.id.divRestaurantSettings)
        val mode = MeasurementMode.create(EntityManager.currentStore().storeSettings.settingsMeasurementMode).display
        assertEquals("Food Recognition" to mode, text(store.requireView(), R.id.measurementModeText) to mode)
        val offline = SettingsScreens.openFrom<OfflineRecognitionSettingFragment>(main, store, R.id.layout_offline_image_recognition)
        assertFalse(offline.switchEnableOfflineRecognition.isChecked)
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The user goes back one screen; returns the screen then shown. */
    private fun back(main: MainActivity): androidx.fragment.app.Fragment {
        main.supportFragmentManager.popBackStackImmediate()
        settle()
        return main.supportFragmentManager.findFragmentById(R.id.main_frame)!!
    }
}
