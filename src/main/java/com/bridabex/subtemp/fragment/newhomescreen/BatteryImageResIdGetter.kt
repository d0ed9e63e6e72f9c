/*
 * Calling it returns the ViewModel's getBatteryImageResId value as a nullable ImageType.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.ImageType

internal object BatteryImageResIdGetter :
    Function1<ViewModel, ImageType?> by ViewModel::getBatteryImageResId
