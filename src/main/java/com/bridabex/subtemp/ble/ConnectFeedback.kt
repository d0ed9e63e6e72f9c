/*
 * Opens a connection to one device, maps the measurement device it yields to a Connected event,
 * and turns any error into a DeviceError event instead of failing.
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.RxBleDevice
import com.bridabex.subtemp.rxfeedback.debug
import com.bridabex.subtemp.utilities.ZYLog
import io.reactivex.Observable

internal object ConnectFeedback : (RxBleDevice) -> Observable<BleEvent> {

        override fun invoke(rxBleDevice: RxBleDevice): Observable<BleEvent> {
            ZYLog.log("Establish Connection $rxBleDevice")
            // onErrorReturn comes after debug, so the logged stream still shows the error before
            // it is replaced by a DeviceError event that ends the stream.
            return rxBleDevice.establishConnection(false)
                    .flatMap(
                            ConnectionToServicesFlow(rxBleDevice)::invoke
                    )
                    .map(ToConnectedEvent::invoke)
                    .debug("BleManager Connect Feedback - ${rxBleDevice.macAddress}")
                    .onErrorReturn(ToDeviceErrorEvent(rxBleDevice)::invoke)
        }

}
