/*
 * Extension properties that decode a MonitoringDevice's stored strings into a
 * MonitoringDeviceLocation and a MonitoringDeviceType.
 */
@file:JvmName("MonitoringDeviceKt")

package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.gotemp360.models.MonitoringDeviceLocation

val MonitoringDevice.installLocation
    get() = MonitoringDeviceLocation.create(this.location)

val MonitoringDevice.type
    get() = when {
        // An empty string maps to laird, and a non-empty string that create cannot map maps to
        // other.
        this.monitoringDeviceTypeString.isEmpty() -> MonitoringDeviceType.laird
        else -> MonitoringDeviceType.create(this.monitoringDeviceTypeString)
            ?: MonitoringDeviceType.other
    }
