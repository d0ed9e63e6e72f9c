package com.bridabex.subtemp.measure.ble

/**
 * Yields -1 when no animation should play.
 */
internal object FlowStatusAnimationSource :
    (BlePopUpMeasureState<*>) -> Int by {it.flowStatusAnimation}

/** Slice 2 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector2: (BlePopUpMeasureState<*>) -> Int = FlowStatusAnimationSource
