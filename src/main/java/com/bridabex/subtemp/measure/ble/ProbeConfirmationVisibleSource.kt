package com.bridabex.subtemp.measure.ble

/**
 * Stateless mapping from popup state to the probe-confirmation visible flag.
 */
internal object ProbeConfirmationVisibleSource : (BlePopUpMeasureState) -> Boolean by {
    getLayoutProbeInsertedConfirmationVisible(it)
}
