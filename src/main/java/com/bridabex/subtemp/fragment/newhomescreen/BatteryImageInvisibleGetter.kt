/*
 * Calling it returns batteryImageInvisible from a ViewModel, which may be null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object BatteryImageInvisibleGetter :
    Function1<ViewModel, Boolean?> by ViewModel::batteryImageInvisible
