package com.bridabex.subtemp.measure.ble

/**
 * Stateless mapping from popup state to the ideal-temperature text; it holds no fields.
 */
internal object IdealTemperatureValueText : (BlePopUpMeasureState<*>) -> String by {it.txtLiveIdealTemperatureValue}

/** Slice 6 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector6: (BlePopUpMeasureState<*>) -> String = IdealTemperatureValueText
