/*
 * Zips one battery reading and one temperature reading into Blue2DeviceValues. The device's
 * tempScale goes along so the temperature can be read in that scale.
 */
package com.bridabex.subtemp.ble

import io.reactivex.functions.BiFunction

class Blue2ValuesCombiner<T_BATTERY : Any, T_TEMP : Any, R : Any>(private val measurementDevice: MeasurementDevice) :
    BiFunction<T_BATTERY, T_TEMP, R> {
    /**
     * Both inputs must be ByteArrays and the device a Blue2Device. Otherwise the casts throw
     * ClassCastException.
     */
    override fun apply(battery: T_BATTERY, temp: T_TEMP): R =
        DeviceValues.Blue2DeviceValues(
            battery as ByteArray,
            temp as ByteArray,
            (measurementDevice as MeasurementDevice.Blue2Device).tempScale,
            measurementDevice
        ) as R

}
