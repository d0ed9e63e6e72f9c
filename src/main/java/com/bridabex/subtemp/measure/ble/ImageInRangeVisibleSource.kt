package com.bridabex.subtemp.measure.ble

/**
 * Stateless mapping from popup state to the in-range image visible flag.
 */
internal object ImageInRangeVisibleSource : (BlePopUpMeasureState) -> Boolean by {
    getImgInRangeVisible(it)
}
