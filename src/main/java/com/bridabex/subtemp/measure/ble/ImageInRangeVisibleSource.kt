package com.bridabex.subtemp.measure.ble

/**
 * Stateless mapping from popup state to the in-range image visible flag.
 */
internal object ImageInRangeVisibleSource : (BlePopUpMeasureState<*>) -> Boolean by {
    it.imgInRangeVisible
}

/** Slice 7 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector7: (BlePopUpMeasureState<*>) -> Boolean = ImageInRangeVisibleSource
