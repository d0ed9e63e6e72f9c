/*
 * Builds the stream of reading events for a connected measurement device, choosing how to read by
 * device type. Blue2 and BlueTherm devices are polled, with temperature read each second and
 * battery each minute, and the results are merged with combineLatest. Hanna and GoTemp devices are
 * driven by characteristic notifications instead. A missing characteristic gives an empty stream,
 * and a stream error is replaced by an error event, after which that stream ends.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.rxfeedback.collectData
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal object StartOrStopReadingMapper : (MeasurementDevice) -> Observable<BleEvent> {

    override fun invoke(measurementDevice: MeasurementDevice): Observable<BleEvent> {
        

        // Every branch returns, and the when has no else, so it must cover every MeasurementDevice
        // subtype for the function to compile.
        when (measurementDevice) {
            is MeasurementDevice.Blue2Device -> {
                val bleConnection = measurementDevice.connection
                val temperatureCharacteristic = measurementDevice.blue2DeviceServices.temperatureFloatCharacteristic
                val batteryLevelCharacteristic = measurementDevice.blue2DeviceServices.batteryLevelCharacteristic

                // Return combine of battery changed and temperature changed
                return if (batteryLevelCharacteristic == null || temperatureCharacteristic == null) {
                    Observable.empty()
                }
                else {
                    // The interval emits 0, 1, 2… with the first tick immediate, so reading starts
                    // at subscription. flatMap does not wait for a read to finish, so a read
                    // slower than a second overlaps the next one.
                    val secondInterval = Observable.interval(0,1,TimeUnit.SECONDS)
                    val temperatureChanges = secondInterval.flatMap(TemperatureReader(bleConnection, temperatureCharacteristic)::invoke)
                    
                    // The battery is also read at once, so combineLatest is not held back a full
                    // minute before its first output.
                    val minuteInterval = Observable.interval(0,1,TimeUnit.MINUTES)
                    val batteryChanges = minuteInterval.flatMap(BatteryLevelReader(bleConnection, batteryLevelCharacteristic)::invoke)
                    
                    // combineLatest emits nothing until both sources have a value, then emits on
                    // each new value from either and reuses the other's latest. For example, after
                    // the first battery read, each temperature read yields an event with that
                    // battery value until the next minute.
                    Observable.combineLatest(temperatureChanges,batteryChanges, Blue2ValuesCombiner<ByteArray, ByteArray, DeviceValues>(measurementDevice))
                        .map(ValuesToReadEvent::invoke)
                        .onErrorResumeNext(DeviceErrorToEvent(measurementDevice)::invoke)
                }
            }
            is MeasurementDevice.BlueThermDevice -> {
                val bleConnection = measurementDevice.connection
                val temperatureCharacteristic = measurementDevice.blueThermDeviceServices.sensorOneReadingCharacteristic
                val batteryLevelCharacteristic = measurementDevice.blueThermDeviceServices.batteryCharacteristic
                val instrumentSettingsCharacteristic = measurementDevice.blueThermDeviceServices.instrumentSettingsCharacteristic

                // Return combine of battery changed, temperature changed and instrument settings
                return if (batteryLevelCharacteristic == null || temperatureCharacteristic == null || instrumentSettingsCharacteristic == null) {
                    Observable.empty()
                }
                else {
                    val secondInterval = Observable.interval(0,1,TimeUnit.SECONDS)
                    val temperatureChanges = secondInterval.flatMap(TempReader(bleConnection, temperatureCharacteristic)::invoke)
                    
                    val minuteInterval = Observable.interval(0,1,TimeUnit.MINUTES)
                    val batteryChanges = minuteInterval.flatMap(BatteryReader(bleConnection, batteryLevelCharacteristic)::invoke)
                    // The instrument settings are read once, so combineLatest reuses that single
                    // value for every event.
                    val insttrumentChanges = bleConnection.readCharacteristic(instrumentSettingsCharacteristic).toObservable()                    

                    Observable.combineLatest(temperatureChanges,batteryChanges, insttrumentChanges, BlueThermValuesCombiner<ByteArray, ByteArray, ByteArray, DeviceValues>(measurementDevice))
                        .map(ValuesToReadEventAlt::invoke)
                        .onErrorResumeNext(ReadingsErrorEvent::invoke)
                }
            }
            is MeasurementDevice.HannaPHMeter -> {
                // If the notification characteristic is null, !! throws here, outside the returned
                // stream, so onErrorResumeNext below cannot catch it.
                val characteristic = measurementDevice.hannaPHMeterServices.characteristicNotification!!
                val bleConnection = measurementDevice.connection

                val notifications = bleConnection.setupNotification(characteristic).flatMap(MapNotificationsToString::invoke)

                return notifications.collectData(ReadingsOptionalMapper(measurementDevice))
                    .map(ToReadEvent::invoke)
                    .onErrorResumeNext(NotificationErrorEvent::invoke)
            }
            is MeasurementDevice.GoTempDevice -> {
                val bleConnection = measurementDevice.connection
                
                val notifyCharacteristic = measurementDevice.goTempDeviceServices.notifyCharacteristic
                // A missing notify characteristic yields an empty stream rather than an error.
                if (notifyCharacteristic == null) {
                    return Observable.empty()
                }
                else {
                    // Each notification is mapped one-to-one to a value, and the first error
                    // switches the stream to what ReadErrorToEvent returns.
                    return bleConnection.setupNotification(notifyCharacteristic)
                        .flatMap(PassThroughBytes::invoke)
                        .map(GoTempValuesMapper(measurementDevice)::invoke)
                        .onErrorResumeNext(ReadErrorToEvent::invoke)                                                
                }            
            }
        }
    }

}
