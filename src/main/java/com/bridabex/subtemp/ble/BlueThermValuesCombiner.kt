/*
 * Combines one battery reading and two temperature readings from a three-way zip into
 * BlueThermDeviceValues for the held device.
 */
package com.bridabex.subtemp.ble

import io.reactivex.functions.Function3

class BlueThermValuesCombiner<T_BATTERY : Any, T_TEMP1 : Any, T_TEMP2 : Any, R : Any>(
    private val measurementDevice: MeasurementDevice
) : Function3<T_BATTERY, T_TEMP1, T_TEMP2, R> {
    /**
     * All three arguments are cast to ByteArray, so non-byte inputs throw ClassCastException.
     */
    override fun apply(battery: T_BATTERY, temp1: T_TEMP1, temp2: T_TEMP2): R =
        DeviceValues.BlueThermDeviceValues(
            battery as ByteArray,
            temp1 as ByteArray,
            temp2 as ByteArray,
            measurementDevice
        ) as R
}
