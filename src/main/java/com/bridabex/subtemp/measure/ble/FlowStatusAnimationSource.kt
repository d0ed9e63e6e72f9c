package com.bridabex.subtemp.measure.ble

/**
 * May yield null, so any consumer of this value must accept Int?.
 */
internal object FlowStatusAnimationSource :
    (BlePopUpMeasureState) -> Int? by {getFlowStatusAnimation(it)}
