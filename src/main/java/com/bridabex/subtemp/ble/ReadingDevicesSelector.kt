package com.bridabex.subtemp.ble

object ReadingDevicesSelector : (BleState) -> Set<MeasurementDevice> {
    /**
     * Only a device's first reading type is matched, and an empty readingTypes() throws; required
     * types with no match are dropped.
     */
    override fun invoke(bleState: BleState) : Set<MeasurementDevice> {

        // For each required reading type, the first connected device of that type that is not being programmed.
        return bleState.requiredReadingTypes.mapNotNull { reading ->
            bleState.connectedMeasurementDevices.find { device ->
                device.bleDevice.readingTypes().first() == reading && device.bleDevice.macAddress !in bleState.isProgrammingDevices
            }
        }.toSet()
    }
}
