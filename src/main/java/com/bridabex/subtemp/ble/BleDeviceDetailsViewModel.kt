/*
 * Extension helpers on BleState that turn a device's connection state, the auto-connect list and
 * stored nicknames into values a device-details screen can bind to.
 */
package com.bridabex.subtemp.ble

import android.view.View
import com.polidea.rxandroidble2.RxBleDevice

/**
 * GONE unless the device is connected and passes isGoTempDevice, so the control takes no layout
 * space otherwise.
 */
fun BleState.checkForUpdatesVisibility(rxBleDevice: RxBleDevice): Int =
    if (deviceConnectionState(rxBleDevice) == BleState.ConnectionState.connected &&
        rxBleDevice.isGoTempDevice()
    ) View.VISIBLE else View.GONE
fun BleState.showDisconnectButton(rxBleDevice: RxBleDevice): Boolean =
    deviceConnectionState(rxBleDevice) == BleState.ConnectionState.connected
fun BleState.isAutoConnectSwitchOn(rxBleDevice: RxBleDevice): Boolean =
    autoConnectedDevices.any { it.macAddress == rxBleDevice.macAddress }
/**
 * A stored name keyed by MAC address wins, and a missing key falls back to
 * BleManager.getDeviceName.
 */
fun BleState.selectedDeviceNameMapped(selectedDevice: RxBleDevice, deviceNameMap: HashMap<String, String>): String =
    deviceNameMap[selectedDevice.macAddress] ?: BleManager.getDeviceName(selectedDevice)
