package com.bridabex.subtemp.measure.ble

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.bleprobe.ProbeBleClient
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.ble.ProbeScanScreen
import com.bridabex.subtemp.fragment.newhomescreen.HomeFragment
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow
import com.bridabex.subtemp.fragment.templogcreen.TempLogFragment
import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.measure.MeasureScreens
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.settings.MeasurementMode
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The temp log with the BLE pop-up over it, as the app gets there: the probe stand-in "GoTemp 01"
 * connected on the scan screen (ProbeScanScreen; call [ProbeScanScreen.useProbeStandIn] first);
 * store 10001 in item-list mode with today's day log holding "Turkey" on the cold-holding workflow
 * (0..5 °C) whose measuring step takes its value from a device; Dana the measuring user; home ->
 * "Start a new temp log" opens the temp log (TempLogFragment).
 */
class BlePopUpScreen(server: StubServer) {
    companion object {
        /** The cold-holding sheet with its measuring step taken from a device. */
        val DEVICE_COLD_HOLDING = MeasureScreens.COLD_HOLDING.replace("\"method\": \"Manual\"", "\"method\": \"Device\"")
    }

    val probe get() = ProbeBleClient.probes.single { it.name == "GoTemp 01" }
    val tempLog: TempLogFragment

    init {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.bridabex.subtemp.com.squareup.picasso")
        val scan = ProbeScanScreen()
        scan.scanAndConnect("GoTemp 01")
        scan.activity.finish()
        MeasureScreens.seedStoreDayAndUser(server, listOf("Turkey" to "coldHolding"), DEVICE_COLD_HOLDING)
        // Dana picked as the measuring user (the user-session flow keeps her name so).
        UserDefaultsHelper.getInstance(AppUnderTest.app).setLatestUsername(AppUnderTest.app, "Dana Reyes")
        // The store measures from its item list (store settings' measurement mode).
        RealmService.getInstance().update { EntityManager.currentStore().storeSettings.settingsMeasurementMode = MeasurementMode.ItemList.value }
        val main = MeasureScreens.launch()
        main.navigate(HomeFragment.newInstance(MeasureCameraFlow.Mode.Home), false)
        settle()
        MeasureScreens.shown(main).requireView().findViewById<View>(R.id.layout_start_new_templog).performClick()
        settle()
        tempLog = MeasureScreens.shown(main) as TempLogFragment
    }

    fun popUp(): LiveMeasureView? = AppUnderTest.views(tempLog.requireView()).filterIsInstance<LiveMeasureView>().firstOrNull()

    /** The temp log's row for Turkey: its first cell is the measure button; a tap starts measuring. */
    fun tapMeasureTurkey() {
        val list = AppUnderTest.views(tempLog.requireView()).filterIsInstance<RecyclerView>().first()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewById<View>(R.id.btn_row_entry_1).performClick()
        settle()
    }

    fun text(id: Int) = popUp()!!.findViewById<TextView>(id).text.toString()

    /** The pop-up's product, range, reading and status. */
    fun shown() = listOf(text(R.id.txtLiveMeasurementProductName), text(R.id.txtIdealTemperature),
        text(R.id.txtLiveMeasurementValue), text(R.id.txtLiveMeasuringLabel))

    /** Like AppUnderTest.waitFor, for the pop-up's real-time waits (a reading settles in several seconds). */
    fun waitLong(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertTrue("timed out waiting for $what", condition())
    }

    fun awaitReading(value: String) = waitLong("$value in the pop-up") { popUp()?.let { text(R.id.txtLiveMeasurementValue) } == value }

    /** What the day log holds: item -> (step, °C, method) of each action of its sessions. */
    fun kept() = RealmService.getmRealm().where(MeasurementLogEntry::class.java).findAll()
        .associate { mle -> mle.itemName to mle.measurementSessions.flatMap { it.actions }.map { Triple(it.actionNode!!.key, it.floatValue?.let { v -> "%.2f".format(v) }, it.method.name) } }
}
