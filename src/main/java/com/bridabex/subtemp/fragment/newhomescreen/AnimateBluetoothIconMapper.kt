/*
 * Exposes the ViewModel's getAnimateBluetoothIcon flag as a Boolean mapping function.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object AnimateBluetoothIconMapper : (ViewModel) -> Boolean {
    override fun invoke(it: ViewModel) = it.getAnimateBluetoothIcon()
}
