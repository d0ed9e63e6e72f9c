package com.bridabex.subtemp.measure.ble

/**
 * Yields an Int that still needs getColor before it can be used as a text colour.
 */
internal object IdealTemperatureColorSource : (BlePopUpMeasureState<*>) -> Int by {it.txtLiveIdealTemperatureColor}

/** Slice 5 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector5: (BlePopUpMeasureState<*>) -> Int = IdealTemperatureColorSource
