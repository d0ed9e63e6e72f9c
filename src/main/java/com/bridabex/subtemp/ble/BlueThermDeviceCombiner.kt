/*
 * Combiner that turns four values read from a connected device into a
 * MeasurementDevice.BlueThermDevice, keeping the device, connection and services given at
 * construction.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGatt
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.functions.Function4

class BlueThermDeviceCombiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any>(
    private val rxBleDevice: RxBleDevice,
    private val connection: RxBleConnection,
    private val services: BlueThermDeviceServices
) : Function4<T1, T2, T3, T4, R> {

    @SuppressWarnings("unchecked")
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4): R {
        // t4 must be the BluetoothGatt and t1–t3 Strings, passed in their own order; a wrong type
        // fails its cast at runtime.
        return MeasurementDevice.BlueThermDevice(
            rxBleDevice,
            connection,
            t4 as BluetoothGatt,
            t1 as String,
            t2 as String,
            t3 as String,
            services
        ) as R
    }
}
