/*
 * Derives what the scan screen shows from a BleState. The no-Bluetooth alert and the scan
 * container depend on whether the client is ready, and they are always shown opposite to each
 * other. The spinner and the label follow isScanning. rowViews builds the list rows.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString

val BleState.hideNoBluetoothAlert: Boolean
    get() = clientState == BleState.BleClientState.ready

val BleState.hideScanContainer: Boolean
    get() = !hideNoBluetoothAlert

val BleState.progressScanningIsVisible: Boolean
    get() = isScanning.value

val BleState.scanLabel: String
    get() = getString(if (isScanning.value) R.string.scanning else R.string.restartscan)

// Selected devices first, then a section header and the scanned devices that are not already selected.
fun BleState.rowViews(deviceNameMap: HashMap<String, String>): List<BleScanRowViewModel> {
    // Selected devices with no entry in scanResultsRssi show an RSSI of 0.
    val connected = selectedDevices.map { device ->
        BleScanRowViewModel.DeviceRow(
            device,
            device.getMappedDeviceName(deviceNameMap),
            device.macAddress,
            deviceConnectionState(device),
            scanResultsRssi[device] ?: 0
        )
    }

    // A result is dropped when any selected device has the same macAddress, so no device appears
    // in both groups.
    val discovered = scanResults.values
        .filterNot { result -> selectedDevices.any { it.macAddress == result.bleDevice.macAddress } }
        .map { result ->
            BleScanRowViewModel.DeviceRow(
                result.bleDevice,
                result.getMappedDeviceName(deviceNameMap),
                result.bleDevice.macAddress,
                deviceConnectionState(result.bleDevice),
                result.rssi
            )
        }

    // The header is added only when there are discovered rows. The list may therefore hold only
    // selected rows, or be empty.
    val header = if (discovered.isEmpty()) emptyList<BleScanRowViewModel>()
    else listOf<BleScanRowViewModel>(BleScanRowViewModel.Section(getString(R.string.available_devices)))

    return connected + header + discovered
}
