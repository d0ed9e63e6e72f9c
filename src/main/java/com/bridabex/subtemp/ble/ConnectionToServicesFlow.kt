/*
 * Maps an open connection to its measurement device: it queues a GATT fetch, discovers services,
 * then passes both to ServicesToMeasurementDevice.
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class ConnectionToServicesFlow(
        private val rxBleDevice: RxBleDevice
) :  (RxBleConnection) -> ObservableSource<out MeasurementDevice> {

    /**
     * discoverServices yields at most one value, so switchMap runs the services mapping at most
     * once per connection and never switches.
     */
    override fun invoke(connection: RxBleConnection): Observable<out MeasurementDevice> =
            connection.queue(GetGattOperation()).let { bluetoothGattObservable ->
                connection.discoverServices()
                        .toObservable()
                        .switchMap(
                                ServicesToMeasurementDevice(rxBleDevice, connection, bluetoothGattObservable)::invoke
                        )
            }

}
