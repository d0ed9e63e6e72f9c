/*
 * Passes every client state except LOCATION_PERMISSION_NOT_GRANTED, which is the only state
 * filtered out.
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.RxBleClient

internal object ClientStateAvailabilityFilter : (RxBleClient.State) -> Boolean {

        override fun invoke(it: RxBleClient.State): Boolean {
                return it != RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED
        }

}
