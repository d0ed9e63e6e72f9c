/*
 * Reads deviceReadingsText from a ViewModel as a String mapping function.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object DeviceReadingsTextMapper : (ViewModel) -> String {
    override fun invoke(it: ViewModel) = it.deviceReadingsText
}
