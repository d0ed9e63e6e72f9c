package com.bridabex.subtemp.measure.ble

/**
 * Stateless mapping from popup state to the flow status string.
 */
internal object FlowStatusTextSource :
    (BlePopUpMeasureState<*>) -> String by {it.flowStatusText}

/** Slice 4 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector4: (BlePopUpMeasureState<*>) -> String = FlowStatusTextSource
