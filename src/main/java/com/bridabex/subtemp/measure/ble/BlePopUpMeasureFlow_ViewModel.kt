/*
 * Derives what the BLE measurement pop-up shows, such as visibility flags, texts, colours, images
 * and the status animation, from a BlePopUpMeasureState. Each property is recomputed on every read
 * and holds no state. Most of them branch on the measureState subtype. The three waiting phases
 * show the live BLE reading and the "measuring" text. Saving shows the value being saved.
 * ShowingMeasurementCompleted shows the final value and its in-range outcome.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.extentions.requiresNextAction
import com.bridabex.subtemp.realm.pojos.extentions.taskMeta
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.settings.notifications.util.localizedWorkflowCategory
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ImageType
import com.bridabex.subtemp.utilities.PHFormatter
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureScale

/**
 * Always uses one decimal place and the default scale; a null temperature yields an empty string.
 */
private fun formatTemperature(temperature: Temperature?): String =
    temperature?.let { TemperatureFormatter(1, TemperatureScale.scaleDefault()).format(it) } ?: ""

/**
 * The caller supplies the number of decimal places; a null value yields an empty string.
 */
private fun formatFloat(value: Float?, decimalPlaces: Int): String =
    value?.let { PHFormatter(decimalPlaces).format(it) } ?: ""

private fun formatActionValue(value: ActionValue): String {
    // Number variables with key "8" are formatted as pH values
    if (value is ActionValue.NUMBER) {
        if (value.numberVariable.key == "8") {
            return formatFloat(value = value.number, decimalPlaces = value.numberVariable.decimalPlaces)
        }
    }

    // A TEMPERATURE value must carry a non-null temperature here. Any other value, including a
    // NUMBER whose key is not "8", formats to an empty string.
    return if (value is ActionValue.TEMPERATURE) formatTemperature(value.temperature!!) else ""
}

/**
 * Cancel stays hidden while the user is asked to confirm, and whenever nothing is being measured.
 */
internal val <T: Comparable<T>> BlePopUpMeasureState<T>.btnCancelVisible: Boolean
    get() = measureState.isMeasuring && measureState !is BlePopUpMeasureState.MeasureState.WaitingForUserConfirmation

/**
 * Returns -1 instead of an animation resource when measuring has stopped or the confirmation
 * prompt is shown.
 */
internal val <T: Comparable<T>> BlePopUpMeasureState<T>.flowStatusAnimation: Int
    get() = if (measureState.isMeasuring && !isWaitingForUserConfirmation) R.anim.text_fadein_fadeout else -1

internal val <T: Comparable<T>> BlePopUpMeasureState<T>.flowStatusGone: Boolean
    get() = isWaitingForUserConfirmation

/**
 * Both flowStatusAnimation and flowStatusGone read this flag, so the status text and the
 * confirmation prompt never show together.
 */
private val <T: Comparable<T>> BlePopUpMeasureState<T>.isWaitingForUserConfirmation: Boolean
    get() = measureState.isMeasuring && measureState is BlePopUpMeasureState.MeasureState.WaitingForUserConfirmation

/**
 * WaitingForUserConfirmation is an object, so it is matched by equality rather than `is`. Saving
 * shows no status text.
 */
internal val <T: Comparable<T>> BlePopUpMeasureState<T>.flowStatusText: String
    get() = when (val measureState = measureState) {
        is BlePopUpMeasureState.MeasureState.WaitingForTemperatureToReachTheTriggerPoint,
        BlePopUpMeasureState.MeasureState.WaitingForUserConfirmation,
        is BlePopUpMeasureState.MeasureState.WaitingForTempToStabilize -> getString(R.string.temperature_measuring)
        is BlePopUpMeasureState.MeasureState.Saving -> ""
        is BlePopUpMeasureState.MeasureState.ShowingMeasurementCompleted ->
            if (measureState.action.isInRange) getString(R.string.in_range) else getString(R.string.outofrange)
    }

/**
 * For example, a minValue above neutralValue selects hotHolding. Equal or lower values select
 * cold.
 */
internal val <T: Comparable<T>> BlePopUpMeasureState<T>.txtLiveIdealTemperatureColor: Int
    get() = if (minValue > neutralValue)
        R.color.hotHolding
    else
        R.color.cold

internal val <T: Comparable<T>> BlePopUpMeasureState<T>.txtLiveIdealTemperatureValue: String
    get() = formatRange(minValue, maxValue)

/**
 * Regular tasks use a bundled drawable. Other entries load a product image by the item's image
 * name.
 */
internal val <T: Comparable<T>> BlePopUpMeasureState<T>.txtLiveMeasurementProductImage: ImageType
    get() = if (measurementLogEntry.isRegularTask) {
        ImageType.LocalResource(R.drawable.regular_tasks)
    } else {
        ImageType.Product(measurementLogEntry.itemImageName)
    }

internal val <T: Comparable<T>> BlePopUpMeasureState<T>.txtLiveMeasurementProductName: String
    get() = measurementLogEntry.itemName

/**
 * Uses the task meta's localized name when present, otherwise the measurement program's workflow
 * category.
 */
internal val <T: Comparable<T>> BlePopUpMeasureState<T>.txtLiveMeasurementTaskName: String
    get() = getString(R.string.task_name, measurementLogEntry.taskMeta()?.localizedName ?: measurementLogEntry.measurementProgram.localizedWorkflowCategory)

/**
 * True only once the measurement is completed, the action requires a next action, the store allows
 * corrective actions later, and navigateToCorrectiveActions is set.
 */
internal val <T: Comparable<T>> BlePopUpMeasureState<T>.layoutLiveMeasurementTakeActionVisible: Boolean
    get() {
        // The store settings are read on every access, even outside the completed state.
        val settings = EntityManager.currentStore().storeSettings
        return (measureState as? BlePopUpMeasureState.MeasureState.ShowingMeasurementCompleted)?.let { completed ->
            completed.action.requiresNextAction() && settings.isCorrectiveActionsCanBeTakenLater && navigateToCorrectiveActions
        } ?: false
    }

private fun <T: Comparable<T>> BlePopUpMeasureState<T>.getLiveMeasurementValue(): String {
    // In the waiting phases the latest BLE reading is formatted. With no reading yet, the result
    // falls through to an empty string.
    val value = when (val measureState = measureState) {
        is BlePopUpMeasureState.MeasureState.WaitingForTemperatureToReachTheTriggerPoint,
        BlePopUpMeasureState.MeasureState.WaitingForUserConfirmation,
        is BlePopUpMeasureState.MeasureState.WaitingForTempToStabilize -> lastBleReading?.let { format(it) }
        is BlePopUpMeasureState.MeasureState.Saving -> formatActionValue(measureState.actionValue)
        is BlePopUpMeasureState.MeasureState.ShowingMeasurementCompleted -> formatActionValue(measureState.action.value)
    }

    return value ?: ""
}

internal val <T: Comparable<T>> BlePopUpMeasureState<T>.txtLiveMeasurementValue: String
    get() = getLiveMeasurementValue()

internal val <T: Comparable<T>> BlePopUpMeasureState<T>.liveMeasurementValueColor: Int
    get() {
        var background = R.color.white

        when (val measureState = measureState) {
            is BlePopUpMeasureState.MeasureState.WaitingForTemperatureToReachTheTriggerPoint,
            BlePopUpMeasureState.MeasureState.WaitingForUserConfirmation,
            is BlePopUpMeasureState.MeasureState.WaitingForTempToStabilize,
            is BlePopUpMeasureState.MeasureState.Saving -> {
                // Use default value
            }
            is BlePopUpMeasureState.MeasureState.ShowingMeasurementCompleted -> {
                // Only the completed state changes the colour; every earlier phase stays white.
                background = if (measureState.action.isInRange) R.color.colorSuccess else R.color.colorFailure
            }
        }

        return background
    }

internal val <T: Comparable<T>> BlePopUpMeasureState<T>.imgInRangeVisible: Boolean
    get() = (measureState as? BlePopUpMeasureState.MeasureState.ShowingMeasurementCompleted)?.let { completed -> completed.action.isInRange } ?: false

/**
 * Uses the same condition as isWaitingForUserConfirmation, so the prompt appears exactly when the
 * cancel button and status text are hidden.
 */
internal val <T: Comparable<T>> BlePopUpMeasureState<T>.layoutProbeInsertedConfirmationVisible: Boolean
    get() = measureState.isMeasuring && measureState is BlePopUpMeasureState.MeasureState.WaitingForUserConfirmation
