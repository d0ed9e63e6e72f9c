package com.bridabex.subtemp.measure.ble

/**
 * Stateless mapping from popup state to the flow status gone flag.
 */
internal object FlowStatusGoneSource :
    (BlePopUpMeasureState<*>) -> Boolean by {it.flowStatusGone}

/** Slice 3 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector3: (BlePopUpMeasureState<*>) -> Boolean = FlowStatusGoneSource
