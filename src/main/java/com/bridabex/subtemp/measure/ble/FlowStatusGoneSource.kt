package com.bridabex.subtemp.measure.ble

/**
 * Stateless mapping from popup state to the flow status gone flag.
 */
internal object FlowStatusGoneSource :
    (BlePopUpMeasureState) -> Boolean by {getFlowStatusGone(it)}
