package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.utilities.ImageType

/**
 * Only picks the ImageType; no image loading happens at this step.
 */
internal object ProductImageSource :
    (BlePopUpMeasureState<*>) -> ImageType by {it.txtLiveMeasurementProductImage}

/** Slice 11 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector11: (BlePopUpMeasureState<*>) -> ImageType = ProductImageSource
