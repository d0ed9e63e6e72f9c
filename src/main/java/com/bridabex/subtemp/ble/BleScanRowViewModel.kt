/*
 * Models the rows of the scan list, which are either a section title or a device row. A device row
 * derives its button text and visibility flags from its ConnectionState when it is built. The
 * labels come from the application context.
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.RxBleDevice
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.ble.BleState.ConnectionState

sealed class BleScanRowViewModel {
    data class Section(val title: String): BleScanRowViewModel()
    data class DeviceRow(
        val rxBleDevice: RxBleDevice,
        val name: String,
        val macAddress: String,
        val connectionState: ConnectionState,
        val rssi: Int
    ): BleScanRowViewModel() {
        /**
         * Fixed at construction, so a state change needs a new DeviceRow; connecting counts as
         * connected-or-connecting but not as connected.
         */
        val isConnected = connectionState == ConnectionState.connected
        val isConnectedOrConnecting = isConnected || connectionState == ConnectionState.connecting
        /**
         * The when must cover every ConnectionState, so adding a state needs a new branch here.
         */
        val connectBtnText: String = when (connectionState) {
            ConnectionState.disconnected -> SubWayApplication.appContext.getString(R.string.Connect)
            ConnectionState.connected -> SubWayApplication.appContext.getString(R.string.disconnect)
            ConnectionState.connecting -> SubWayApplication.appContext.getString(R.string.connecting_)
        }
        /**
         * The info button shows only for fully connected devices, not connecting ones.
         */
        val isInfoBtnVisible = isConnected
    }
}
