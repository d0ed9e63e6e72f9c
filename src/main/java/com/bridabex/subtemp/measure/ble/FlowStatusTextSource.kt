package com.bridabex.subtemp.measure.ble

/**
 * Stateless mapping from popup state to the flow status string.
 */
internal object FlowStatusTextSource :
    (BlePopUpMeasureState) -> String by {getFlowStatusText(it)}
