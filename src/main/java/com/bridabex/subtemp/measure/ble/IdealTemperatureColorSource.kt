package com.bridabex.subtemp.measure.ble

/**
 * Yields an Int that still needs getColor before it can be used as a text colour.
 */
internal object IdealTemperatureColorSource : (BlePopUpMeasureState) -> Int by {getTxtLiveIdealTemperatureColor(it)}
