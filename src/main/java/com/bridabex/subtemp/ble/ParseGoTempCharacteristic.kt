/*
 * Function object that hands raw bytes to BleManager.parseGoTempCharacteristic for a String.
 */
package com.bridabex.subtemp.ble

object ParseGoTempCharacteristic : (ByteArray) -> String {
    override fun invoke(it: ByteArray) = BleManager.parseGoTempCharacteristic(it)
}
