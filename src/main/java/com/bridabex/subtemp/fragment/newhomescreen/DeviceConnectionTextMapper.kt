/*
 * Reads deviceConnectionText from a ViewModel as a String mapping function.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object DeviceConnectionTextMapper : (ViewModel) -> String {
    override fun invoke(it: ViewModel) = it.deviceConnectionText
}
