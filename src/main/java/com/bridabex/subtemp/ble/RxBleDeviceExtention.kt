/*
 * Sorts BLE devices into families by matching their lowercased names against fixed substrings or
 * prefixes, then maps each family to the reading classes it produces. The RxBleDevice overloads
 * get the name from BleManager.getDeviceName and pass it to the string checks, so all the matching
 * rules live in those string functions.
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.RxBleDevice
import java.util.HashMap
import kotlin.reflect.KClass

fun RxBleDevice.getMappedDeviceName(deviceNameMap: HashMap<String, String>): String =
    deviceNameMap.get(macAddress) ?: BleManager.getDeviceName(this)

fun RxBleDevice.isBlueThermDevice(): Boolean = isBlueThermDevice(BleManager.getDeviceName(this))
fun RxBleDevice.isCooperAtkinsDevice(): Boolean = isCooperAtkinsDevice(BleManager.getDeviceName(this))
fun RxBleDevice.isGoTempDevice(): Boolean = isGoTempDevice(BleManager.getDeviceName(this))
fun RxBleDevice.isHannaPHMeter(): Boolean = isHannaPHMeter(BleManager.getDeviceName(this))

/**
 * Branch order decides overlaps, and the first match wins; a name matching no family throws
 * IllegalStateException from error().
 */
fun RxBleDevice.readingTypes(): List<KClass<out Readings>> = when {
    isGoTempDevice() -> listOf(DeviceValues::class)
    isBlueThermDevice() -> listOf(DeviceValues::class)
    isCooperAtkinsDevice() -> listOf(DeviceValues::class)
    isHannaPHMeter() -> listOf(PHReadings::class, DeviceValues::class)
    else -> error("No reading types specified for device")
}

/**
 * The GoTemp check comes first, so a name that also matches another family returns false.
 */
fun requiresPressingPowerButtonToReconnect(deviceName: String) =
    !isGoTempDevice(deviceName)
            && (isBlueThermDevice(deviceName) || isCooperAtkinsDevice(deviceName) || isHannaPHMeter(deviceName))

/**
 * Whitespace is stripped before matching, so "ThermaQ Blue" becomes "thermaqblue" and matches; the
 * other checks keep spaces.
 */
fun isBlueThermDevice(deviceName: String): Boolean =
    deviceName.lowercase()
        .replace(Regex("\\s"), "")
        .run {
            contains("thermaqblue")
                    || contains("bluethermone")
                    || contains("thermapenblue")
                    || contains("raytempblue")
                    || contains("temptest")
        }

fun isCooperAtkinsDevice(deviceName: String): Boolean =
    deviceName.lowercase()
        .contains("blue2")

/**
 * The last three are prefix checks, so "my_therm_1" does not match "therm_".
 */
fun isGoTempDevice(deviceName: String): Boolean =
    deviceName.lowercase().run {
        contains("gotemp")
                || contains("subtemp")
                || contains("accuspot")
                || contains("goscan")
                || startsWith("therm_")
                || startsWith("scancase_")
                || startsWith("thermometer_")
    }

fun isHannaPHMeter(deviceName: String): Boolean =
    deviceName.lowercase().startsWith("hi9810")

fun readingTypes(deviceName: String): List<KClass<out Readings>> = when {
    isGoTempDevice(deviceName) -> listOf(DeviceValues::class)
    isBlueThermDevice(deviceName) -> listOf(DeviceValues::class)
    isCooperAtkinsDevice(deviceName) -> listOf(DeviceValues::class)
    isHannaPHMeter(deviceName) -> listOf(PHReadings::class, DeviceValues::class)
    else -> error("No reading types specified for device")
}
