/*
 * Forwards name lookup and the family checks from a scan result to its bleDevice, so scan results
 * and devices are classified the same way.
 */
package com.bridabex.subtemp.ble

import java.util.HashMap
import com.polidea.rxandroidble2.scan.ScanResult

fun ScanResult.getMappedDeviceName(deviceNameMap: HashMap<String, String>): String =
    deviceNameMap.get(bleDevice.macAddress) ?: BleManager.getDeviceName(this.bleDevice)

fun ScanResult.isBlueThermDevice(): Boolean = bleDevice.isBlueThermDevice()
fun ScanResult.isCooperAtkinsDevice(): Boolean = bleDevice.isCooperAtkinsDevice()
fun ScanResult.isGoTempDevice(): Boolean = bleDevice.isGoTempDevice()
fun ScanResult.isHannaPHMeter(): Boolean = bleDevice.isHannaPHMeter()
