package com.bridabex.subtemp.measure.ble

/**
 * Stateless mapping from popup state to the live value's colour Int.
 */
internal object LiveMeasurementValueColorSource : (BlePopUpMeasureState) -> Int by {
    getLiveMeasurementValueColor(it)
}
