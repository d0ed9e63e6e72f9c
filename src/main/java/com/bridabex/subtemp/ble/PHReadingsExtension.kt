/*
 * Turns a pH meter's text line into PHReadings with the current time, or null.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.utilities.ZYLog

import java.util.Date

fun phMeterReadings(phData: String, measurementDevice: MeasurementDevice) : PHReadings? {

    ZYLog.logNoFormat("phData $phData")

    // E.g. "7,6.85,pH" gives 6.85.
    var pH = phData.substringBefore(",pH").substringAfterLast(",").toFloatOrNull()
    if (pH == null) {
        return null
    }

    return PHReadings(pH, measurementDevice, 30, Date())
}
