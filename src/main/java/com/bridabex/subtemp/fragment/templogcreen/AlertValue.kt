/*
 * Outcome of an alert: an entered value, cancel, or connect to BLE.
 */
package com.bridabex.subtemp.fragment.templogcreen

sealed class AlertValue<out T> {
    data class Input<T>(val value: T) : AlertValue<T>()
    object Cancel : AlertValue<Nothing>()
    object ConnectToBle : AlertValue<Nothing>()
}
