/*
 * Computes the next Bluetooth LE manager state from the previous state and one event, in the style
 * of a reducer. It copies the incoming state, lets the matching event branch change the copy's
 * fields, and returns the copy. Scan control is expressed by assigning a new Version to isScanning
 * rather than by starting or stopping a scanner here. Device choice is kept to one selected or
 * connected device per first reading type, and it is driven by the auto-connect list, the
 * last-connected list and the manual-disconnect list. Besides logging, the only side effect is
 * writing a device name mapping to Prefs.
 */
package com.bridabex.subtemp.ble

import android.util.Log
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.utilities.Prefs
import com.bridabex.subtemp.utilities.Version
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.secondsAgo
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanResult
import java.util.Date

class BleStateReducer {
    companion object {
        const val TAG = "RxBleManager"

        /**
         * Logs the event, then works on a copy of oldState, and every branch returns that copy.
         * Most branches fall through to the final return, but a few return early with the copy
         * unchanged or only partly updated. Many branches compare devices by
         * readingTypes().first(), which throws if a device reports no reading types.
         */
        fun reduce(oldState: BleState, event: BleEvent): BleState {
            ZYLog.logNoFormat("$TAG: Event: $event")
            val state = oldState.copy()

            when (event) {
                is BleEvent.Scan -> {
                    // A new scan is requested only when the client is ready and no scan is already
                    // flagged, so repeated Scan events do not replace an active Version.
                    if (state.clientState == BleState.BleClientState.ready && !state.isScanning.value) {
                        state.isScanning = Version.newInstance(true)
                    }
                }
                is BleEvent.EnableOrDisableContinuousScan -> {
                    state.enableContinuousScan = event.enable
                }
                is BleEvent.StartedScanning -> {
                    // Each connected selected device gets a ScanResult entry under its MAC,
                    // so it stays in scanResults while scanning.
                    for (device in state.selectedDevices) {
                        // These entries get no scanResultDates timestamp. The 3-second sweep in
                        // FoundDevices walks only scanResultDates, so it removes such an entry
                        // only if an older date for the same MAC is still stored. Keeping the
                        // entry also lets DidNotConnectToReadingTypeAfterTimeout find the device
                        // by reading type.
                        if (state.deviceConnectionState(device) == BleState.ConnectionState.connected) {
                            val scanResult = ScanResult(
                                device,
                                0,
                                1000L,
                                ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES,
                                null,
                                IsConnectable.LEGACY_UNKNOWN
                            )
                            state.scanResults[device.macAddress] = scanResult
                        }
                    }
                }
                is BleEvent.FinishedScanning -> {
                    // The flag is true when any connected measurement device's first reading type
                    // is DeviceValues.
                    val deviceConnectedButNotCountedAsConnected = state.connectedMeasurementDevices.any {
                        it.bleDevice.readingTypes().first() == DeviceValues::class
                    }

                    // Decision trace: if the client is ready, connecting is enabled and the flag
                    // is true, scanning restarts only if enableContinuousScan is on. If ready and
                    // enabled but the flag is false, scanning always restarts. In every other
                    // case, scanning stops.
                    if (state.clientState == BleState.BleClientState.ready && state.enableConnect) {
                        if (deviceConnectedButNotCountedAsConnected) {
                            if (state.enableContinuousScan) {
                                // Connect to the not connected device
                                state.isScanning = Version.newInstance(true)
                            } else {
                                state.isScanning = Version.newInstance(false)
                            }
                        } else {
                            state.isScanning = Version.newInstance(true)
                        }
                    } else {
                        state.isScanning = Version.newInstance(false)
                    }
                }
                is BleEvent.Connect -> {
                    // Filter current devices and replace to the specific one there was just connected on
                    val filteredDevices = state.selectedDevices.filter {
                        it.readingTypes().first() != event.rxBleDevice.readingTypes().first()
                    }.toSet()
                    // Connecting again clears the manual disconnect for this device
                    state.manuallyDisconnectedDevices = state.manuallyDisconnectedDevices.filter {
                        it != event.rxBleDevice.macAddress
                    }.toSet()
                    state.selectedDevices = filteredDevices + event.rxBleDevice
                    // The connected device and the readings of the replaced reading type are
                    // discarded too, so values from the old device are not shown as belonging to
                    // the new one.
                    state.connectedMeasurementDevices = state.connectedMeasurementDevices
                        .filter {
                            it.bleDevice.readingTypes().first() != event.rxBleDevice.readingTypes().first()
                        }
                        .toSet()
                    state.readings = state.readings.filter {
                        it.measurementDevice.bleDevice.readingTypes().first() != event.rxBleDevice.readingTypes().first()
                    }
                }
                is BleEvent.Connected -> {
                    val measurementDevice = event.measurementDevice

                    state.connectedMeasurementDevices = state.connectedMeasurementDevices + measurementDevice

                    // The old entry for the same reading type is removed before the new
                    // BleDeviceEntity is appended. lastConnectedDevices therefore holds one entry
                    // per reading type, and the newest entry sits last.
                    val lastConnectedWithoutCurrent = state.lastConnectedDevices.filter {
                        it.readingTypes().first() != measurementDevice.bleDevice.readingTypes().first()
                    }
                    val newLastConnected = lastConnectedWithoutCurrent + BleDeviceEntity(
                        measurementDevice.bleDevice.macAddress,
                        BleManager.getDeviceName(measurementDevice.bleDevice),
                    )
                    state.lastConnectedDevices = newLastConnected
                }
                is BleEvent.EnableOrDisableRead -> {
                    // The event maps a reading type to an enabled flag. Example: old types {A},
                    // event {A=false, B=true} gives ({A} + {B}) - {A} = {B}.
                    val readEnabledTypes = event.readingTypes.filter { it.value }.keys
                    val readDisabledTypes = event.readingTypes.filter { !it.value }.keys

                    state.requiredReadingTypes = (oldState.requiredReadingTypes + readEnabledTypes) - readDisabledTypes
                }
                is BleEvent.EnableOrDisableAutoConnect -> {
                    val connectedDevice = state.connectedMeasurementDevices.firstOrNull {
                        it.bleDevice.macAddress == event.rxBleDevice.macAddress
                    }

                    // Auto-connect is only recorded for a device that is currently connected. It
                    // replaces any entry with the same first reading type. Every other case,
                    // including enabling for a device that is not connected, removes the device's
                    // entry by MAC.
                    if (connectedDevice != null && event.enable) {
                        val autoConnectedDevices = state.autoConnectedDevices.filter {
                            it.readingTypes().first() != connectedDevice.bleDevice.readingTypes().first()
                        }
                        state.autoConnectedDevices = autoConnectedDevices + BleDeviceEntity(
                            event.rxBleDevice.macAddress,
                            BleManager.getDeviceName(event.rxBleDevice),
                        )
                    } else {
                        state.autoConnectedDevices = state.autoConnectedDevices.filter {
                            it.macAddress != event.rxBleDevice.macAddress
                        }
                    }
                }
                is BleEvent.FoundDevices -> {
                    // Keep only supported devices
                    val filteredResults = event.scanResults.filter {
                        // Results for unsupported devices are dropped before they reach
                        // scanResults.
                        it.isGoTempDevice() || it.isCooperAtkinsDevice() || it.isBlueThermDevice() || it.isHannaPHMeter()
                    }

                    for (result in filteredResults) {
                        val device = result.bleDevice
                        // The result, its time and its RSSI are stored before the skip checks, so
                        // devices that are skipped stay fresh in scanResults. RSSI is keyed by the
                        // device object and is not cleared by the sweep below.
                        state.scanResults[device.macAddress] = result
                        state.scanResultDates[device.macAddress] = Date()
                        state.scanResultsRssi[device] = result.rssi

                        // If already connected for this particular device and reading type, skip
                        if (state.selectedDevices.any { it.readingTypes().first() == device.readingTypes().first() }) {
                            // This also matches the device itself when it is already selected, so
                            // a device is never added twice.
                            continue
                        }

                        // A manual Disconnect blocks automatic reselection until a Connect event
                        // removes the MAC from this set.
                        if (state.manuallyDisconnectedDevices.contains(device.macAddress)) {
                            continue
                        }

                        // Connect if auto-connect is enabled for this device
                        val connectOnAutoConnect = state.autoConnectedDevices.any {
                            it.macAddress == device.macAddress
                        }
                        // Auto-connect and last-connected matches have the same effect, which is
                        // adding the device to selectedDevices. Either match then moves on to the
                        // next result.
                        if (connectOnAutoConnect) {
                            state.selectedDevices = state.selectedDevices + device
                            continue
                        }

                        // Connect if previous connected devices
                        val connectOnLastConnect = state.lastConnectedDevices.any {
                            it.macAddress == device.macAddress
                        }
                        if (connectOnLastConnect) {
                            state.selectedDevices = state.selectedDevices + device
                            continue
                        }
                    }

                    // Remove scan results that are older than 3 seconds
                    val removeDeviceDeadline = secondsAgo(3)
                    // Any entry stamped before secondsAgo(3) is removed from both maps. For
                    // example, a device last seen 4 seconds ago disappears on the next
                    // FoundDevices event, whatever devices that event carries.
                    val toBeRemovedDevices =
                        state.scanResultDates.filter { it.value < removeDeviceDeadline }
                    for (deviceMacAddress in toBeRemovedDevices.keys) {
                        state.scanResults.remove(deviceMacAddress)
                        state.scanResultDates.remove(deviceMacAddress)
                    }
                }
                is BleEvent.DidNotConnectToReadingTypeAfterTimeout -> {
                    // Add previous scan results back to selected, as it timed out

                    // Get the first scanResult that matches missing value type
                    val foundReadingType = state.scanResults.values.firstOrNull {
                        it.bleDevice.readingTypes().first() == event.readingType
                    } ?: return state
                    val scanResult = foundReadingType
                    val device = scanResult.bleDevice

                    // If the manual disconnect exists with this device, don't connect
                    if (!state.manuallyDisconnectedDevices.contains(device.macAddress)) {
                        // The match is taken from whichever scan result the map yields first for
                        // that reading type. Re-adding it to selectedDevices asks for another
                        // connection attempt.
                        state.selectedDevices = state.selectedDevices + device
                    }

                }
                is BleEvent.SubscribedToConnection -> {
                    // No changes
                    return state
                }
                is BleEvent.Bonded -> {
                    // Nothing here ever moves bondingState away from bonded.
                    state.bondingState = BleState.BondingState.bonded
                }
                is BleEvent.ReadDeviceValues -> {
                    val deviceReadings = event.deviceReadings
                    val oldReadings = oldState.readings.toMutableList()
                    // Only have the next device reading set on the connected device
                    oldReadings.removeAll { reading ->
                        reading.measurementDevice.bleDevice.macAddress == deviceReadings.measurementDevice.bleDevice.macAddress ||
                            reading.measurementDevice.bleDevice.readingTypes().first() == deviceReadings.measurementDevice.bleDevice.readingTypes().first()
                    }
                    state.readings = oldReadings + deviceReadings
                }
                is BleEvent.Disconnect -> {
                    val device = event.rxBleDevice
                    state.resetConnectionOnDevice(device)
                    // The device is removed from lastConnectedDevices and marked as manually
                    // disconnected. Both FoundDevices and the timeout branch then leave it alone,
                    // and scanning restarts so that other devices can still be found.
                    state.lastConnectedDevices = state.lastConnectedDevices.filter {
                        it.macAddress != device.macAddress
                    }
                    state.manuallyDisconnectedDevices = state.manuallyDisconnectedDevices + device.macAddress
                    if (state.clientState == BleState.BleClientState.ready && state.enableConnect && !state.isScanning.value) {
                        state.isScanning = Version.newInstance(true)
                    }
                }
                is BleEvent.OnAppLifeCycle -> {
                    // enableConnect follows the foreground state, and it gates the scan restarts
                    // in FinishedScanning, Disconnect, BleClientStateUpdated, Error and
                    // DeviceError.
                    state.enableConnect = event.resumed
                    if (!event.resumed) {
                        // App was backgrounded, release connections of devices that are not being programmed
                        for (device in state.selectedDevices) {
                            // Devices whose MAC is in isProgrammingDevices keep their connection
                            // while the app is in the background, so a firmware transfer is not
                            // cut off.
                            if (!state.isProgrammingDevices.contains(device.macAddress)) {
                                state.resetConnectionOnDevice(device)
                            }
                        }
                    } else if (event.resumed && state.clientState == BleState.BleClientState.ready && !state.isScanning.value) {
                        state.isScanning = Version.newInstance(true)
                    }
                }
                is BleEvent.BleClientStateUpdated -> {
                    // Any client state that is not listed here maps to notReady.
                    state.clientState = when (event.state) {
                        RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> BleState.BleClientState.bleNotAvailable
                        RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> BleState.BleClientState.locationPermissionNotGranted
                        RxBleClient.State.BLUETOOTH_NOT_ENABLED -> BleState.BleClientState.bleNotEnabled
                        RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> BleState.BleClientState.locationNotEnabled
                        RxBleClient.State.READY -> BleState.BleClientState.ready
                        else -> BleState.BleClientState.notReady
                    }

                    // If not ready, stop scanning, disconnect from any devices, and empty scan results
                    if (state.clientState != BleState.BleClientState.ready) {
                        // scanResults is emptied, but scanResultDates and scanResultsRssi are
                        // kept. The sweep in FoundDevices later removes the stale dates.
                        state.resetConnections()

                        state.isScanning = Version.newInstance(false)
                        state.scanResults = HashMap()
                    } else if (!state.isScanning.value && state.enableConnect) {
                        state.isScanning = Version.newInstance(true)
                    }
                }
                is BleEvent.StartedProgramming -> {
                    // While the MAC is in this set, background release skips the device and
                    // CHARACTERISTIC_WRITE errors are ignored.
                    state.isProgrammingDevices = state.isProgrammingDevices + event.measurementDevice.bleDevice.macAddress
                }
                is BleEvent.FinishedProgramming -> {
                    val devices = state.connectedMeasurementDevices
                        .filter { it.bleDevice.macAddress != event.measurementDevice.bleDevice.macAddress }
                        .toSet()

                    // The device must be in connectedMeasurementDevices, because first throws if
                    // no device has this MAC.
                    val matchingDevice = state.connectedMeasurementDevices.first {
                        it.bleDevice.macAddress == event.measurementDevice.bleDevice.macAddress
                    }
                    // The firmware version is set on the existing object, which is then re-added
                    // to the rebuilt set.
                    matchingDevice.firmwareVersion = event.newFirmware

                    state.connectedMeasurementDevices = (devices + matchingDevice)

                    state.isProgrammingDevices = state.isProgrammingDevices
                        .filter { it != event.measurementDevice.bleDevice.macAddress }
                        .toSet()
                }
                is BleEvent.StoppedProgramming -> {
                    // Ends programming without touching the firmware version, which releases the
                    // device from the protections listed for StartedProgramming.
                    state.isProgrammingDevices = state.isProgrammingDevices
                        .filter { it != event.measurementDevice.bleDevice.macAddress }
                        .toSet()
                }
                is BleEvent.Error -> {
                    ZYLog.logNoFormat("$TAG: Event: ${event.throwable.message}")
                    val stackTrace = Log.getStackTraceString(event.throwable)
                    ZYLog.logNoFormat("$TAG: Event: $stackTrace")

                    if (state.clientState == BleState.BleClientState.ready && state.isProgrammingDevices.isNotEmpty()) {
                        // If CHARACTERISTIC_WRITE error and we're programming, then just catch the error and ignore
                        if (event.throwable.message.orEmpty().contains("CHARACTERISTIC_WRITE")) {
                            Log.d(TAG, "Ignoring BLE write error. We are doing OTA!")
                            return state
                        }
                    }


                    // Every other error resets all connections. Scanning restarts only when the
                    // client is ready and connecting is enabled; otherwise it is stopped.
                    if (state.clientState == BleState.BleClientState.ready && state.enableConnect) {
                        // We encountered an error with connectivity, retry?
                        state.resetConnections()
                        if (!state.isScanning.value) {
                            state.isScanning = Version.newInstance(true)
                        }
                    } else {
                        state.resetConnections()
                        state.isScanning = Version.newInstance(false)
                    }
                }
                is BleEvent.DeviceError -> {
                    val device = event.rxBleDevice

                    ZYLog.logNoFormat("$TAG: Event: ${event.throwable.message}")
                    val stackTrace = Log.getStackTraceString(event.throwable)
                    ZYLog.logNoFormat("$TAG: Event: $stackTrace")
                    // Unlike Error, only this device's connection is reset, and scanning is not
                    // stopped when restart conditions fail.
                    state.resetConnectionOnDevice(device)
                    if (state.clientState == BleState.BleClientState.ready && state.enableConnect && !state.isScanning.value) {
                        state.isScanning = Version.newInstance(true)
                    }

                }
                is BleEvent.ChangePeripheralDisplayName -> {
                    // The new name is stored in Prefs only, and the returned state is the
                    // unchanged copy.
                    Prefs.setDeviceNameMapping(SubWayApplication.appContext, DeviceNameMapping(event.macAddress, event.newName))
                }
                else -> {}
            }

            // Events without a branch also reach this return and get the unchanged copy.
            return state
        }
    }
}
