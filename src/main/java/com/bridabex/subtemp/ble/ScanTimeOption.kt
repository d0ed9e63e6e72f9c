/*
 * Maps any Boolean to a fixed scan time of 30, ignoring the input.
 */
package com.bridabex.subtemp.ble

object ScanTimeOption : (Boolean) -> Long {
    override fun invoke(scanResult: Boolean) = 30L
}
