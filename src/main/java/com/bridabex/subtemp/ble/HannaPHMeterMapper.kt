/*
 * Maps a pair of an info string and its BluetoothGatt into a MeasurementDevice.HannaPHMeter,
 * cutting three fields out of the string.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGatt
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice

class HannaPHMeterMapper(
    private val rxBleDevice: RxBleDevice,
    private val connection: RxBleConnection,
    private val services: BleHannaPHMeterServices
) : ((Pair<String, BluetoothGatt>) -> MeasurementDevice.HannaPHMeter) {

    override fun invoke(p: Pair<String, BluetoothGatt>): MeasurementDevice.HannaPHMeter {
        val BLEIMPUB = p.first
        // Each field is the text after a marker up to the next comma, and a missing marker yields
        // the whole string; e.g. "X,FW,1.2,SN,77" gives 1.2, 1.2 and 77.
        var bleIMPUBelements = BLEIMPUB.substringAfter(",FW,").substringBefore(",")
        // Differs from the line above only when "FW," occurs more than once or without a leading
        // comma, as this takes the last one.
        var bleSoftwareVersion = BLEIMPUB.substringAfterLast("FW,").substringBefore(",")
        var bleSerialNumber = BLEIMPUB.substringAfterLast("SN,").substringBefore(",")
        return MeasurementDevice.HannaPHMeter(
            rxBleDevice,
            connection,
            p.second,
            bleIMPUBelements,
            bleSoftwareVersion,
            bleSerialNumber,
            services
        )
    }
}
