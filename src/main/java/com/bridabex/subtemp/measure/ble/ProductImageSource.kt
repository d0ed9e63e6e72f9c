package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.utilities.ImageType

/**
 * Only picks the ImageType; no image loading happens at this step.
 */
internal object ProductImageSource :
    (BlePopUpMeasureState) -> ImageType by {getTxtLiveMeasurementProductImage(it)}
