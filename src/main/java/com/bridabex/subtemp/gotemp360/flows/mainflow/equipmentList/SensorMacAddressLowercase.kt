/*
 * Gives a reading's MAC address in lowercase, using Locale.ROOT so the result is the same under
 * every device locale.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.subtemp.gotemp360.models.SensorReading

import java.util.Locale

internal object SensorMacAddressLowercase : (SensorReading) -> String {
    override fun invoke(sensorStatus: SensorReading): String {
        return sensorStatus.macAddress.lowercase(Locale.ROOT)
    }

}
