/*
 * Combiner that turns five values read from a connected device into a
 * MeasurementDevice.Blue2Device, keeping the device, connection and services given at
 * construction.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGatt
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.functions.Function5

class Blue2DeviceCombiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any>(
    private val rxBleDevice: RxBleDevice,
    private val connection: RxBleConnection,
    private val services: Blue2DeviceServices
) : Function5<T1, T2, T3, T4, T5, R> {

    @SuppressWarnings("unchecked")
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5): R {
        // Order is fixed: t5 must be the BluetoothGatt and t1–t4 Strings, passed as t2, t3, t1,
        // t4; a wrong type fails its cast at runtime.
        return MeasurementDevice.Blue2Device(
            rxBleDevice,
            connection,
            t5 as BluetoothGatt,
            t2 as String,
            t3 as String,
            t1 as String,
            t4 as String,
            services
        ) as R
    }
}
