/*
 * Loads the given ImageType into the fragment's battery indicator image through the loadImage
 * extension, reading recognitionModeBinding again on each call.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.ImageType
import com.bridabex.subtemp.utilities.loadImage

internal class BatteryIndicatorImageLoader(private val fragment: HomeFragment) : Function1<ImageType, Unit> {
    override fun invoke(imageType: ImageType) {
        fragment.recognitionModeBinding.imageBatteryIndicator.loadImage(imageType)
    }
}
