/*
 * Wraps each raw GoTemp read into a ReadDeviceValues event.
 */
package com.bridabex.subtemp.ble

class GoTempValuesMapper(private val measurementDevice: MeasurementDevice) : (ByteArray) -> BleEvent {
    /**
     * The device must be a GoTempDevice; its isShittyDevice flag is passed along with the bytes.
     */
    override fun invoke(bytes: ByteArray): BleEvent = BleEvent.ReadDeviceValues(
        DeviceValues.GoTempDeviceValues(
            bytes,
            (measurementDevice as MeasurementDevice.GoTempDevice).isShittyDevice,
            measurementDevice
        )
    )
}
