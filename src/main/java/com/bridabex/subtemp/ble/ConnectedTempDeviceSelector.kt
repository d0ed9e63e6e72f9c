/*
 * Returns the first connected device whose first reading type is DeviceValues and whose MAC
 * address is not in isProgrammingDevices, or null if none match.
 */
package com.bridabex.subtemp.ble

internal object ConnectedTempDeviceSelector : (BleState) -> MeasurementDevice? {

    override fun invoke(bleState: BleState): MeasurementDevice? {
        return bleState.connectedMeasurementDevices.find { measurementDevice ->
            measurementDevice.bleDevice.readingTypes().first() == DeviceValues::class &&
                    measurementDevice.bleDevice.macAddress !in bleState.isProgrammingDevices
        }
    }

}
