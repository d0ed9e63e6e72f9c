/*
 * Turns one State snapshot into display values for binding: texts, colour resources, drawables and
 * visibility flags. Most members are vals with initializers, so they are computed once when the
 * object is built. safetyIndicatorImage is a getter, and the two animate functions and
 * getBatteryImageResId run again on each call. The measurement phase (InProgress, Saving or
 * Completed) decides most results, and calibration mode blanks or hides them. Many values are
 * pairs of a text or drawable with a colour resource, which are meant to be applied together.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.MeasureRecognizeState
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.ProductDetectionState
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.State
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.TempMeasurementState
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.TempMeasurementState.Measured
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.TempMeasurementState.Measuring
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.Constants.MeasurementAutoRecognized
import com.bridabex.subtemp.utilities.ImageType
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.temperature.models.Temperature

data class ViewModel(val state: State) {
    /**
     * This must stay above every property that reads it. Property initializers run in declaration
     * order, so a later position would leave it unset while those values are computed.
     */
    private val measurementState = state.measurementState
    /**
     * The icon animates only while no device is connected and no calibration is running.
     */
    fun getAnimateBluetoothIcon() = !state.isBleDeviceConnected && !state.isCalibrating
    fun getAnimateConnectionText() = !state.isBleTempConnected && !state.isCalibrating
    /**
     * The battery image is hidden exactly when there are no device values.
     */
    val batteryImageInvisible = !(state.deviceValues != null)
    /**
     * Gives an empty string when deviceValues or isThermocouplePlugged is null. Otherwise true
     * picks the probe label and false picks the infrared label.
     */
    val measurementMethodText = state.deviceValues?.isThermocouplePlugged?.let {
        if (it) getString(R.string.probe)
        else getString(R.string.infrared)
    } ?: ""

    /**
     * A name appears only while a product is known, or while the absence of a match must be
     * reported.
     */
    val recognizedProductName = when {
        measurementState is MeasureRecognizeState.InProgress -> when {
            // When a single item has been determined, its name is used directly.
            measurementState.productDetectionState is ProductDetectionState.DeterminedMle -> measurementState.productDetectionState.mle.itemName
            // With several auto-recognized candidates, a name shows only if all of them share it:
            // ["Ham","Ham"] gives "Ham", ["Ham","Tuna"] gives "". This branch comes before the
            // general SelectingItems branch, so that branch never sees YES.
            measurementState.productDetectionState is ProductDetectionState.SelectingItems && measurementState.productDetectionState.recognitionStatus == MeasurementAutoRecognized.YES -> measurementState.productDetectionState.mles.map { it.itemName }
                .distinct().let { list -> if (list.size == 1) list.first() else "" }
            measurementState.productDetectionState is ProductDetectionState.SelectingCategory -> getString(
                R.string.item_not_recognized
            )
            // A NO status reports the item as not recognized, and any other status leaves the name
            // blank.
            measurementState.productDetectionState is ProductDetectionState.SelectingItems ->
                if (measurementState.productDetectionState.recognitionStatus == MeasurementAutoRecognized.NO)
                    getString(R.string.item_not_recognized)
                else ""
            else -> ""
        }
        measurementState is MeasureRecognizeState.Saving -> measurementState.mle.itemName
        // A completed measurement during calibration shows no name.
        measurementState is MeasureRecognizeState.Completed && !state.isCalibrating -> measurementState.mle.itemName
        else -> ""
    }

    /**
     * Results are gone unless one of three cases holds: a reading has been measured while in
     * progress, the measurement is saving, or it has completed outside calibration.
     */
    val measurementResultsGone =
        !(measurementState is MeasureRecognizeState.InProgress && measurementState.tempMeasurementState is TempMeasurementState.Measured) &&
                measurementState !is MeasureRecognizeState.Saving &&
                !(measurementState is MeasureRecognizeState.Completed && !state.isCalibrating)

    /**
     * Returns the text and its colour. Only a completed, non-calibrating result is coloured:
     * colorSuccess when in range, colorFailure when not.
     */
    val tempValue = when (measurementState) {
        is MeasureRecognizeState.InProgress -> when (measurementState.tempMeasurementState) {
            is Measured -> TemperatureFormatter(1).format(measurementState.tempMeasurementState.value) to R.color.white
            else -> "" to R.color.white
        }
        is MeasureRecognizeState.Saving -> TemperatureFormatter(1).format(measurementState.temp) to R.color.white
        is MeasureRecognizeState.Completed -> when(state.isCalibrating) {
            true -> "" to R.color.white
            false -> TemperatureFormatter(1).format(measurementState.temp) to if (measurementState.isInRange) R.color.colorSuccess else R.color.colorFailure
        }
        else -> "" to R.color.white
    }

    /**
     * The first value says whether the indicator is hidden. The second is its background shape,
     * which switches to the unsafe shape only for an out-of-range completed result.
     */
    val safetyIndicatorInvisible = when (measurementState) {
        is MeasureRecognizeState.Completed -> when (state.isCalibrating) {
            true -> true to R.drawable.measurement_result_shape
            false -> false to when (measurementState.isInRange) {
                true -> R.drawable.measurement_result_shape
                false -> R.drawable.measurement_result_shape_unsafe
            }
        }
        else -> true to R.drawable.measurement_result_shape
    }
    /**
     * The not-safe label keeps a white colour, while the safe label uses colorSuccess.
     */
    val safetyIndicatorText = when (measurementState) {
        is MeasureRecognizeState.Completed -> when (state.isCalibrating) {
            true -> "" to R.color.white
            false -> when(measurementState.isInRange) {
                true -> getString(R.string.safe_label) to R.color.colorSuccess
                false -> getString(R.string.not_safe_label) to R.color.white
            }
        }
        else -> "" to R.color.white
    }
    /**
     * This getter is evaluated again on every access. An in-range result below ambient shows the
     * cold icon, and one equal to or above ambient shows the hot icon.
     */
    val safetyIndicatorImage get() = when (measurementState) {
        is MeasureRecognizeState.Completed -> when (measurementState.isInRange) {
            true -> when(measurementState.temp < Temperature.ambient) {
                true -> R.drawable.cold to R.color.colorSuccess
                false -> R.drawable.hot to R.color.colorSuccess
            }
            false -> R.drawable.not_safe to R.color.white
        }
        else -> R.drawable.not_safe to R.color.white
    }
    // Readings still needed before a measurement is complete (three in total)
    val countdownText = when (measurementState) {
        is MeasureRecognizeState.InProgress -> when (measurementState.tempMeasurementState) {
            is Measuring -> (3 - measurementState.tempMeasurementState.readings.size).toString()
            else -> ""
        }
        else -> ""
    }
    /**
     * While calibrating, the calibration prompt replaces any connection message.
     */
    val deviceConnectionText = when (state.isCalibrating) {
        true -> SubWayApplication.appContext.getString(R.string.tap_to_calibrate)
        else -> when (state.isBleTempConnected) {
            true -> ""
            else -> SubWayApplication.appContext.getString(R.string.no_thermometer_connected)
        }
    }
    /**
     * This is blank during calibration. Otherwise it shows the device's active temperature, or is
     * empty when there are no device values.
     */
    val deviceReadingsText = when (state.isCalibrating) {
        true -> ""
        else -> state.deviceValues?.let { TemperatureFormatter(1).format(it.activeTemperature) } ?: ""
    }
    /**
     * A drawable name is built from the battery level and charger state, then resolved to a
     * resource id at runtime. The fixed default is used only when deviceValues is null.
     */
    fun getBatteryImageResId(): ImageType = ImageType.LocalResource(
        state.deviceValues?.run {
            Utilities.getBatteryImageNameForLevel(batteryLevel, isChargerPlugged)
                .let { SubWayApplication.appContext.resources.getIdentifier(it, "drawable", SubWayApplication.appContext.packageName) }
        } ?: R.drawable.battery_level_5
    )

    /**
     * This is empty when the probe is plugged in or the plug state is unknown. In infrared mode
     * the app name is inserted into the measuring message.
     */
    val measuringSurfaceTemperatureText = state.deviceValues?.isThermocouplePlugged?.let {
        if (it) ""
        else String.format(getString(R.string.s_camera_subtemp_is_measuring), getString(R.string.app_name))
    } ?: ""
}
