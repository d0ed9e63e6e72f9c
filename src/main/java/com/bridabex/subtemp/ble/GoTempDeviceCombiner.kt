/*
 * Combiner that turns four values read from a connected device into a
 * MeasurementDevice.GoTempDevice, adding a flag that BleManager.checkShittyDevice computes from t1
 * and the MAC address given at construction.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGatt
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.functions.Function4

class GoTempDeviceCombiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any>(
    private val macAddress: String,
    private val rxBleDevice: RxBleDevice,
    private val connection: RxBleConnection,
    private val services: GoTempDeviceServices
) : Function4<T1, T2, T3, T4, R> {

    @SuppressWarnings("unchecked")
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4): R {
        val isShittyDevice = BleManager.checkShittyDevice(t1 as String, macAddress)
        // t4 must be the BluetoothGatt and t1–t3 Strings; t1 goes last among them and also feeds
        // the check above.
        return MeasurementDevice.GoTempDevice(
            rxBleDevice,
            connection,
            t4 as BluetoothGatt,
            t2 as String,
            t3 as String,
            t1 as String,
            isShittyDevice,
            services
        ) as R
    }
}
