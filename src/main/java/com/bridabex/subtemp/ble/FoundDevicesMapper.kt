/*
 * Wraps one buffered batch of scan results in a FoundDevices event.
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.scan.ScanResult

object FoundDevicesMapper : (List<ScanResult>) -> BleEvent.FoundDevices {
    override fun invoke(scanResult: List<ScanResult>) = BleEvent.FoundDevices(scanResult)
}
