/*
 * Callbacks a scan list raises for an info tap or a connect request.
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.RxBleDevice

interface ScanResultAdapterListener {
    fun onDeviceInfoClicked()
    fun onConnectClicked(shouldIncludeMetadataInNewReading: Boolean, bleDevice: RxBleDevice)
}
