package com.bridabex.subtemp.ble

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.bleprobe.ProbeBleClient
import com.bridabex.subtemp.R
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import org.robolectric.Robolectric

/**
 * The BLE scan screen (BleScanActivity) of the app with the probe stand-in as its BLE client, behind
 * sign-in: a store licensed for Temp is current, so the app runs its BLE system.
 */
class ProbeScanScreen {
    companion object {
        /** Before the application starts: the app's RxBleClientProvider then hands out the probe stand-in. */
        fun useProbeStandIn() {
            System.setProperty(RxBleClientProvider.CLIENT_CLASS_PROPERTY, ProbeBleClient::class.java.name)
        }
    }

    val activity: BleScanActivity
    var state: BleState? = null

    init {
        AppUnderTest.prepareDevice()
        activity = Robolectric.buildActivity(BleScanActivity::class.java).setup().get()
        AppUnderTest.seedSignedInStore()
        BleManager.getBleStateObservable().subscribe { state = it }
        waitFor("the BLE client ready") { state?.hideNoBluetoothAlert == true }
    }

    val list: RecyclerView get() = activity.findViewById(R.id.bleDevicesRecyclerView)

    /** Device rows of the scan list (section headers have no device_name). */
    fun rows(): List<View> {
        val list = list
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.device_name) != null }
    }

    fun row(name: String): View? = rows().firstOrNull { text(it, R.id.device_name) == name }

    fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The user taps Scan, then Connect on the probe's row, and waits for its row to offer Disconnect. */
    fun scanAndConnect(name: String) {
        activity.findViewById<View>(R.id.btn_scan).performClick()
        waitFor("$name listed") { row(name) != null }
        row(name)!!.findViewById<View>(R.id.btn_connect).performClick()
        val disconnect = activity.getString(R.string.disconnect)
        waitFor("$name connected") { row(name)?.let { text(it, R.id.btn_connect) } == disconnect }
    }

    /** What a measuring screen does: asks the BLE system for temperatures and waits for one of [celsius]. */
    fun awaitReading(celsius: Float): DeviceValues {
        BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(DeviceValues::class, true))
        waitFor("a reading of $celsius °C") {
            state?.readings?.filterIsInstance<DeviceValues>()?.any { Math.abs(it.thermocoupleTemperature - celsius) < 0.01f } == true
        }
        return state!!.readings.filterIsInstance<DeviceValues>().first()
    }
}
