package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.ble.BleState
import com.bridabex.subtemp.ble.readingTypes
import com.bridabex.subtemp.utilities.minsAgo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

internal object BleReconnectTrigger : (BleState) -> ObservableSource<out Unit> {
    override fun invoke(bleState: BleState): ObservableSource<out Unit> =
        // group scan results by the first reading type of their device and keep the duplicated ones
        bleState.scanResults.values.groupBy {
            // first() throws NoSuchElementException if a device reports no reading types.
            it.bleDevice.readingTypes().first()
        }.filter { (reading, devices) ->
            devices.size > 1
        }.let { duplicateResults ->
            // a BLE scan is triggered only when none of the selected devices has a duplicated reading type
            duplicateResults.isNotEmpty() && bleState.selectedDevices.none { duplicateResults.containsKey(it.readingTypes().first()) }
        }.takeIf { it }
            ?.let {
                // Emits one Unit after a 1 s delay on the main thread. For example, a scan opened
                // 12 minutes ago fires, but one opened 5 minutes ago gives empty.
                if (HomeFragment.lastTimeBleScanOpened < minsAgo(10)) {
                    // the BLE scan was last opened more than 10 minutes ago
                    Observable.just(Unit).delaySubscription(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                } else Observable.empty()
            }
            ?: Observable.empty()
}
