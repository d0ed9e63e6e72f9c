/*
 * Gives a sensor's EUI in lowercase, using Locale.ROOT so the result does not depend on device
 * language.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.data.Sensor

import java.util.Locale

internal object MonitoringDeviceEuiLowercase : (Sensor) -> String {

    override fun invoke(monitoringDevice: Sensor): String {
        return monitoringDevice.EUI.lowercase(Locale.ROOT)
    }
}
