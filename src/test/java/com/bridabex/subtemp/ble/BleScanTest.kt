package com.bridabex.subtemp.ble

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.bleprobe.ProbeBleClient
import com.bridabex.subtemp.AppDelegate
import com.bridabex.subtemp.R
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.extentions.setLicensedModules
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * J9, BLE probe: the app (application from the manifest) with the probe stand-in as its BLE client.
 * A signed-in store licensed for Temp is current; the scan screen lists both probes, Connect on
 * "GoTemp 01" connects it, and its temperature (4.0 °C) is read.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class BleScanTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun useProbeStandIn() {
            System.setProperty(RxBleClientProvider.CLIENT_CLASS_PROPERTY, ProbeBleClient::class.java.name)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun scanListsProbesAndConnectReadsTemperature() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(BleScanActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Behind sign-in: a store licensed for Temp, stored and made current as sign-in does.
        val store = StoreManager.createStoreWithNumber("4711")
        RealmService.getInstance().update {
            store.setLicensedModules(setOf(AppModule.Temp))
            store.isAuthorized = true
        }
        AppDelegate.sharedDelegate().userSignedInWithType(app, UserDefaultsHelper.SIUserSignInType.SIUserSignInTypeAccessCode, "token")
        StoreManager.assignCurrentStoreWithStore(app, store)
        shadowOf(Looper.getMainLooper()).idle()

        var state: BleState? = null
        val watch = BleManager.getBleStateObservable().subscribe { state = it }
        val list = activity.findViewById<RecyclerView>(R.id.bleDevicesRecyclerView)

        // The user taps Scan: both probes are listed.
        waitFor("the BLE client ready") { state?.hideNoBluetoothAlert == true }
        activity.findViewById<View>(R.id.btn_scan).performClick()
        waitFor("both probes listed") { rows(list).size == 2 }
        assertEquals(setOf("GoTemp 01" to "00:11:22:33:44:01", "GoTemp 02" to "00:11:22:33:44:02"),
            rows(list).map { text(it, R.id.device_name) to text(it, R.id.device_address) }.toSet())

        // Connect on "GoTemp 01": its row shows Disconnect once connected.
        rows(list).single { text(it, R.id.device_name) == "GoTemp 01" }.findViewById<View>(R.id.btn_connect).performClick()
        val disconnect = app.getString(R.string.disconnect)
        waitFor("GoTemp 01 connected") {
            rows(list).any { text(it, R.id.device_name) == "GoTemp 01" && text(it, R.id.btn_connect) == disconnect }
        }

        // A measuring screen asks for temperatures: the probe's 4.0 °C arrives.
        BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(DeviceValues::class, true))
        waitFor("a temperature reading") { state?.readings?.filterIsInstance<DeviceValues>()?.isNotEmpty() == true }
        assertEquals(4.0f, state!!.readings.filterIsInstance<DeviceValues>().first().thermocoupleTemperature, 0.01f)
        watch.dispose()
    }

    /** Device rows of the scan list (section headers have no device_name). */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.device_name) != null }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** Real time passes for the Rx threads (scan, connection, notifications); the main looper is idled. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(100)
        }
        assertTrue("timed out waiting for $what", condition())
    }
}
