/*
 * Collects device readings during a Measuring temperature state and, once enough have arrived,
 * replaces them with one averaged Measured value; other temperature states ignore readings.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.temperature.models.Temperature

/**
 * numberOfReadings is the count that completes a measurement; a value of 1 or less completes on
 * the first reading.
 */
internal class MeasuringReadingReducer(private val numberOfReadings: Int) :
    Function2<MeasureCameraFlow.MeasureRecognizeState.InProgress, MeasureCameraFlow.Event.ReadDeviceValue, MeasureCameraFlow.MeasureRecognizeState> {
    override fun invoke(
        current: MeasureCameraFlow.MeasureRecognizeState.InProgress,
        event: MeasureCameraFlow.Event.ReadDeviceValue
    ): MeasureCameraFlow.MeasureRecognizeState {
        return when (val tempMeasurementState = current.tempMeasurementState) {
            is MeasureCameraFlow.TempMeasurementState.Measuring -> {
                val readings = tempMeasurementState.readings + listOf(event.deviceValues)
                val newTempMeasurementState: MeasureCameraFlow.TempMeasurementState =
                    if (readings.size < numberOfReadings) {
                        MeasureCameraFlow.TempMeasurementState.Measuring(readings)
                    } else {
                        // The method of the final reading labels the whole result, even if earlier
                        // readings differ.
                        val lastReading = readings.last()
                        val averageTemperature =
                            Utilities.averageWithoutOutliersFromArray(readings.map { reading ->
                                reading.activeTemperature.celsiusValue
                            })
                        MeasureCameraFlow.TempMeasurementState.Measured(
                            value = Temperature(averageTemperature),
                            method = lastReading.method
                        )
                    }
                current.copy(tempMeasurementState = newTempMeasurementState)
            }
            else -> current
        }
    }
}
