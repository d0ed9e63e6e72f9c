/*
 * Holds one snapshot of the BLE client's state: scan results, selected and connected devices,
 * readings, and readiness and bonding flags. Query methods combine these collections to tell
 * whether a device is connecting or connected, and whether it is ready to connect or to
 * communicate. The reset methods prune or clear the per-device collections together, so that a
 * device drops out of each of them at once. Auto-connected and last-connected devices are read and
 * written through Preferences rather than held here.
 */
package com.bridabex.subtemp.ble

import android.util.Log
import com.polidea.rxandroidble2.RxBleDevice
import com.bridabex.subtemp.MyLifecycleHandler
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.Version
import com.polidea.rxandroidble2.scan.ScanResult
import java.util.Date
import kotlin.reflect.KClass

data class BleState(
    var bondingState: BondingState = BondingState.not_bonded,
    var isScanning: Version<Boolean> = Version.newInstance(false),
    var enableContinuousScan: Boolean = false,
    var requiredReadingTypes: Set<KClass<out Readings>>,
    var enableConnect: Boolean = true,
    var selectedDevices: Set<RxBleDevice> = setOf(),
    var scanResultsRssi: HashMap<RxBleDevice, Int> = hashMapOf(),
    var isDeviceShitty: Boolean? = null,
    var scanResults: HashMap<String, ScanResult> = hashMapOf(),
    var scanResultDates: HashMap<String, Date> = hashMapOf(),
    var requiresBonding: Boolean = false,
    var clientState: BleClientState = BleClientState.notReady,
    var isProgrammingDevices: Set<String> = setOf(),

    var connectedMeasurementDevices: Set<MeasurementDevice>,
    var readings: List<Readings> = listOf(),
    var manuallyDisconnectedDevices: Set<String> = setOf(),

    ) {
    /**
     * Computed once from the constructor values, so later reassignment of requiredReadingTypes or
     * readings does not recompute it.
     */
    var isReading: Boolean = requiredReadingTypes.isNotEmpty() || readings.isNotEmpty()

    /**
     * Fixed at construction, so the reset methods do not change it; only a new instance or copy()
     * recomputes it.
     */
    val isConnectedToAnyDevice: Boolean = connectedMeasurementDevices.isNotEmpty()

    /**
     * Declared outside the constructor, so it is excluded from equals, hashCode and copy, and
     * every access goes to Preferences.
     */
    var autoConnectedDevices
        get() = Preferences.autoConnectedDevices
        set(value) {
            Preferences.autoConnectedDevices = value
        }

    var lastConnectedDevices
        get() = Preferences.lastConnectedDevices
        set(value) {
            Preferences.lastConnectedDevices = value
        }

    /**
     * Uses only the first connected device, and is null when none is connected.
     */
    val bluetoothGatt
        get() = connectedMeasurementDevices.firstOrNull()?.bluetoothGatt

    /**
     * Connected takes precedence, so a device that is both connected and still selected reports
     * connected.
     */
    fun deviceConnectionState(rxBleDevice: RxBleDevice) = when {
        connectedMeasurementDevices.any { it.bleDevice == rxBleDevice } -> ConnectionState.connected
        selectedDevices.contains(rxBleDevice) -> ConnectionState.connecting
        else -> ConnectionState.disconnected
    }

    /**
     * Compares only each device's first supported reading type, and first() throws if that set is
     * empty.
     */
    fun <T : Readings> isConnected(type: KClass<T>) =
        connectedMeasurementDevices.any { it.supportedReadingTypes.first() == type }

    fun isReadyForCommunication(measurementDevice: MeasurementDevice): Boolean =
        !requiresBonding && connectedMeasurementDevices.contains(measurementDevice) &&
                deviceConnectionState(measurementDevice.bleDevice) == ConnectionState.connected &&
                clientState == BleClientState.ready

    /**
     * enableConnect is bypassed for devices whose MAC address is in isProgrammingDevices, but such
     * a device must still be selected.
     */
    fun isReadyToConnect(rxBleDevice: RxBleDevice) =
        (enableConnect || rxBleDevice.macAddress in isProgrammingDevices) &&
                rxBleDevice in selectedDevices &&
                clientState == BleClientState.ready

    /**
     * Matches by MAC address everywhere except readings, which are filtered by device equality.
     */
    fun resetConnectionOnDevice(rxBleDevice: RxBleDevice) {
        selectedDevices = selectedDevices.filter { it.macAddress != rxBleDevice.macAddress }.toSet()
        scanResults.remove(rxBleDevice.macAddress)
        scanResultDates.remove(rxBleDevice.macAddress)
        connectedMeasurementDevices = connectedMeasurementDevices.filter { it.bleDevice.macAddress != rxBleDevice.macAddress }.toSet()
        isProgrammingDevices = isProgrammingDevices.filter { it != rxBleDevice.macAddress }.toSet()
        readings = readings.filter { it.measurementDevice.bleDevice != rxBleDevice }
    }

    /**
     * Unlike the per-device reset, this also clears requiredReadingTypes and requiresBonding, and
     * it leaves scanResultsRssi and manuallyDisconnectedDevices untouched.
     */
    fun resetConnections() {
        selectedDevices = setOf()
        requiredReadingTypes = setOf()

        isProgrammingDevices = setOf()
        requiresBonding = false
        connectedMeasurementDevices = setOf()
        readings = listOf()
        scanResults = hashMapOf()
        scanResultDates = hashMapOf()
    }


    companion object {
        const val TAG = "RxBleManager"

        @JvmStatic
        fun initial(): BleState {
            Log.d("BLE", "Created an Initial state")
            // Whether the app is in the foreground at creation decides whether connecting starts
            // out enabled.
            val isApplicationInForeground = MyLifecycleHandler.isApplicationInForeground
            return BleState(
                requiredReadingTypes = setOf<KClass<out Readings>>(
                    DeviceValues::class
                ),
                enableConnect = isApplicationInForeground,
                connectedMeasurementDevices = setOf()
            )
        }
    }

    /**
     * The constructor parameter is not stored as a property, so name still returns the constant's
     * identifier, which the strings repeat.
     */
    enum class ConnectionState(name: String) {
        disconnected("disconnected"),
        connected("connected"),
        connecting("connecting"),
    }

    enum class BleClientState(name: String) {
        bleNotAvailable("bleNotAvailable"),
        locationPermissionNotGranted("locationPermissionNotGranted"),
        bleNotEnabled("bleNotEnabled"),
        locationNotEnabled("locationNotEnabled"),
        ready("ready"),
        notReady("notReady"),
    }

    enum class BondingState(name: String) {
        not_bonded("not_bonded"),
        bonded("bonded"),
    }
}
