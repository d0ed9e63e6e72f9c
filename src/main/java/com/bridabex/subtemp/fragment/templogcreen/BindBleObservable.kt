/*
 * Enables reads of device values on the BLE manager, then merges three BLE streams into screen
 * events: adapter readiness, connection of the DeviceValues device, and collected readings.
 * Disposing the merged stream pushes the matching disable event.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.ble.BleEvent
import com.bridabex.subtemp.ble.BleManager
import com.bridabex.subtemp.ble.BleState
import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.subtemp.rxfeedback.collectData
import com.bridabex.subtemp.rxfeedback.mapDistinct
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

object BindBleObservable: (Unit) -> Observable<TempLogEvent> {
    override fun invoke(p1: Unit): Observable<TempLogEvent> {
        // This runs when invoke is called, not on subscribe, so every call enables reads even if
        // the result is never subscribed.
        BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(DeviceValues::class, true))

        // Both state streams emit only when their boolean changes, and throttleFirst keeps the
        // first reading in each one-second window.
        return Observable.merge(
            BleManager.bleStateObservable
                .mapDistinct { TempLogEvent.BleAdapterChanged(it.clientState == BleState.BleClientState.ready) },
            BleManager.bleStateObservable
                .map { it.isConnected(DeviceValues::class) }
                .distinctUntilChanged()
                .map(TempLogEvent::BleStateChanged),
            BleManager.deviceValuesObservable.collectData().throttleFirst(1, TimeUnit.SECONDS).map(
                TempLogEvent::ReceivedBleReading)
        ).doOnDispose(::disableDeviceValuesRead)
    }

    private fun disableDeviceValuesRead() {
        BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(DeviceValues::class, false))
    }
}
