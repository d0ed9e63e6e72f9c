// Stands in for the BLE thermometer hardware: a plain RxBleClient (rxandroidble2's client type)
// whose scan finds the stand-in probes of this package, with the radio always READY.
package com.bridabex.bleprobe

import android.content.Context
import android.content.Intent
import android.app.PendingIntent
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleScanResult
import com.polidea.rxandroidble2.scan.BackgroundScanner
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The client the app gets instead of RxBleClient.create when the setting names this class
 * (system property "subtemp.ble.client" = "com.bridabex.bleprobe.ProbeBleClient"). It finds the
 * probes in [probes]; a test sets their temperatures and may make them disconnect.
 */
class ProbeBleClient(private val context: Context) : RxBleClient() {

    companion object {
        /** How often a running scan reports each probe in range. */
        const val ADVERTISING_INTERVAL_MS = 500L

        /** The probes around the phone; two GoTemp thermometers by default. */
        @JvmStatic
        val probes: MutableList<StandInProbe> = mutableListOf(
            StandInProbe("GoTemp 01", "00:11:22:33:44:01", 4.0f),
            StandInProbe("GoTemp 02", "00:11:22:33:44:02", 21.5f)
        )

        /** The radio's state as the client reports it; READY unless a test changes it. */
        @JvmStatic
        val radioState: BehaviorSubject<State> = BehaviorSubject.createDefault(State.READY)
    }

    init {
        probes.forEach { it.context = context.applicationContext ?: context }
    }

    override fun getBleDevice(macAddress: String): RxBleDevice =
        probes.firstOrNull { it.macAddress.equals(macAddress, ignoreCase = true) }
            ?: StandInProbe("", macAddress, 0f, inRange = false).also { it.context = context }

    override fun getBondedDevices(): Set<RxBleDevice> = emptySet()

    override fun getConnectedPeripherals(): Set<RxBleDevice> =
        probes.filter { it.connectionState == com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState.CONNECTED }.toSet()

    /** Probes in range advertise every ADVERTISING_INTERVAL_MS while the scan is subscribed. */
    override fun scanBleDevices(vararg filterServiceUUIDs: UUID): Observable<RxBleScanResult> =
        advertisements().map { RxBleScanResult(it, it.rssi, ByteArray(0)) }

    override fun scanBleDevices(scanSettings: ScanSettings, vararg scanFilters: ScanFilter): Observable<ScanResult> =
        advertisements().map {
            ScanResult(it, it.rssi, System.nanoTime(), ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, null, IsConnectable.CONNECTABLE)
        }

    private fun advertisements(): Observable<StandInProbe> =
        Observable.interval(0, ADVERTISING_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .flatMapIterable { probes.filter { it.inRange } }

    override fun getBackgroundScanner(): BackgroundScanner = object : BackgroundScanner {
        override fun scanBleDeviceInBackground(pendingIntent: PendingIntent, scanSettings: ScanSettings, vararg scanFilters: ScanFilter) {}
        override fun stopBackgroundBleScan(pendingIntent: PendingIntent) {}
        override fun onScanResultReceived(intent: Intent): List<ScanResult> = emptyList()
    }

    override fun observeStateChanges(): Observable<State> = radioState.skip(1).distinctUntilChanged()

    override fun getState(): State = radioState.value!!

    override fun isScanRuntimePermissionGranted(): Boolean = true

    override fun isConnectRuntimePermissionGranted(): Boolean = true

    override fun getRecommendedScanRuntimePermissions(): Array<String> = emptyArray()

    override fun getRecommendedConnectRuntimePermissions(): Array<String> = emptyArray()
}
