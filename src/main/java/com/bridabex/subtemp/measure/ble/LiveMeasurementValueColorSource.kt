package com.bridabex.subtemp.measure.ble

/**
 * Stateless mapping from popup state to the live value's colour Int.
 */
internal object LiveMeasurementValueColorSource : (BlePopUpMeasureState<*>) -> Int by {
    it.liveMeasurementValueColor
}

/** Slice 9 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector9: (BlePopUpMeasureState<*>) -> Int = LiveMeasurementValueColorSource
