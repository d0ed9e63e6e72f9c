package com.bridabex.subtemp.measure.ble

/**
 * Stateless mapping from popup state to the ideal-temperature text; it holds no fields.
 */
internal object IdealTemperatureValueText : (BlePopUpMeasureState) -> String by {getTxtLiveIdealTemperatureValue(it)}
