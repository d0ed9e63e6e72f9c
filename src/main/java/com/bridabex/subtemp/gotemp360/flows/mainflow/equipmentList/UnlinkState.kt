/*
 * Describes unlinking one sensor in three stages (confirming, in progress, or failed with a
 * message), each keeping that Sensor.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.data.Sensor

sealed class UnlinkState {
    data class ConfirmingUnlinkSensor(val sensor: Sensor) : UnlinkState()
    data class UnlinkingSensor(val sensor: Sensor) : UnlinkState()
    data class ErrorUnlinkingSensor(val sensor: Sensor, val message: String) : UnlinkState()
}
