package com.bridabex.subtemp.measure.ble

/**
 * Stateless mapping from popup state to the probe-confirmation visible flag.
 */
internal object ProbeConfirmationVisibleSource : (BlePopUpMeasureState<*>) -> Boolean by {
    it.layoutProbeInsertedConfirmationVisible
}

/** Slice 10 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector10: (BlePopUpMeasureState<*>) -> Boolean = ProbeConfirmationVisibleSource
