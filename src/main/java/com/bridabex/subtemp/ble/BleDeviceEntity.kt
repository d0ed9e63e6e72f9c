/*
 * Serializable record of a device, identified by MAC address and manufacturer, whose two methods
 * delegate to top-level functions keyed only on the manufacturer name.
 */
package com.bridabex.subtemp.ble

import kotlin.reflect.KClass
import kotlinx.serialization.Serializable

@Serializable
data class BleDeviceEntity(
    val macAddress: String,
    val manufacturerName: String,

){
    fun readingTypes(): List<KClass<out Readings>> = readingTypes(manufacturerName)
    fun requiresPressingPowerButtonToReconnect(): Boolean = requiresPressingPowerButtonToReconnect(manufacturerName)
}
