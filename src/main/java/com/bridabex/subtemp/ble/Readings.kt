package com.bridabex.subtemp.ble

import java.util.Date

/**
 * A generic abstraction of measurement device readings
 */
interface Readings {

    /**
     * The measurement device from which the value originated
     */
    val measurementDevice: MeasurementDevice

    /**
     * The battery level of [measurementDevice] when these readings were taken.
     */
    val batteryLevel: Int

    /**
     * The Date corresponding to receipt of these readings.
     */
    val date: Date
}
