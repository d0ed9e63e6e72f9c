/*
 * Builds the BLE scan event stream for a scan duration in seconds: StartedScanning, then batched
 * scan results, then FinishedScanning.
 */
package com.bridabex.subtemp.ble

import android.util.Log

import com.polidea.rxandroidble2.scan.ScanSettings
import com.bridabex.subtemp.utilities.Version

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

object ScanStarter : (Version<Long>) -> Observable<BleEvent> {
    override fun invoke(scanTime: Version<Long>): Observable<BleEvent> {
        Log.d("BLE", "Started scanning!")
        // concat subscribes in order, so FinishedScanning follows only once the timer stops the
        // scan; buffer emits a list every second, so 30 seconds gives about 30 FoundDevices
        // events, some possibly empty; on error FinishedScanning is skipped and Error ends the
        // stream.
        return Observable.concat(
            Observable.just(BleEvent.StartedScanning),
            BleManager.rxBleClient.scanBleDevices(
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build()
            )
                .takeUntil(Observable.timer(scanTime.value, TimeUnit.SECONDS))
                .buffer(1, TimeUnit.SECONDS)
                .map(FoundDevicesMapper::invoke),
            Observable.just(BleEvent.FinishedScanning)
        )
            .onErrorResumeNext(ScanErrorMapper::invoke)
    }
}
