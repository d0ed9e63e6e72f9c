/*
 * Builds the reactive state machines behind the Bluetooth pop-up that measures pH or temperature
 * and returns a stream of their outcome. Each builder works out the target bounds from the action
 * node, or falls back to the measurement program. It seeds a BlePopUpMeasureState with bounds,
 * distance and formatting functions, and runs that state through BlePopUpMeasureState.reduce on
 * the Android main thread. A list of feedbacks drives that state, and the callers' placeLiveLayout
 * and removeLiveLayout callbacks put the live view on screen and take it off. Subscribers see only
 * the first output the state publishes.
 */
package com.bridabex.subtemp.measure.ble

import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.subtemp.R
import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.rxfeedback.collectData
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.PHFormatter
import com.bridabex.subtemp.utilities.RangeUtils
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.getAsOptional
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureScale
import kotlin.math.abs
import org.notests.rxfeedback.Observables
import org.notests.rxfeedback.system
import com.jakewharton.rx.replayingShare
import io.reactivex.Observable

/**
 * Factory for creating the BLE pop-up measurement flows for pH and temperature probes.
 *
 * Each flow runs an RxFeedback system built from the initial [BlePopUpMeasureState],
 * the state reducer and the BLE feedbacks, and emits the first [BlePopUpOutput].
 */
object BlePopUpMeasureFlow {

    /**
     * Sets wasAutomaticallyTriggered to false in the seeded state, and its feedback list has no
     * power-button detection, unlike the temperature builder.
     */
    fun createBlePHMeasureFlow(
        activity: FragmentActivity,
        mle: MeasurementLogEntry,
        ts: MeasurementSession?,
        taskMeta: TaskMeta? = null,
        saveOnDisconnect: Boolean,
        navigateToCorrectiveAction: Boolean,
        actionNode: ActionNode,
        actionToUpdate: Action?,
        placeLiveLayout: (LiveMeasureView) -> Unit,
        removeLiveLayout: (RelativeLayout) -> Unit
    ): Observable<BlePopUpOutput> {
        // Takes bounds from the first branch whose inRange is exactly true; null counts as false.
        // A missing branch or a null min falls back to the program minimum, raised to at least 0.
        // For example, a program range of -2..20 gives 0..14.
        val minPh = actionNode.branches.firstOrNull { it.inRange == true }?.min
            ?: maxOf(mle.measurementProgram.min.toFloat(), 0f)
        // Looked up separately from minPh, so a branch with a min but a null max gives a branch
        // min paired with the program max, lowered to at most 14.
        val maxPh = actionNode.branches.firstOrNull { it.inRange == true }?.max
            ?: minOf(mle.measurementProgram.max.toFloat(), 14f)

        // dist is the plain absolute difference, so 6.5 against 7 gives 0.5. targetCloseToNeutral
        // is the result of hasIntersection for the target bounds against 6..8.
        val initial = BlePopUpMeasureState.initial(
            measurementLogEntry = mle,
            measurementSession = ts,
            taskMeta = taskMeta,
            platenName = ts?.platen?.platenName,
            chosenItemName = ts?.chosenItemName,
            navigateToCorrectiveActions = navigateToCorrectiveAction,
            actionNode = actionNode,
            actionToUpdate = actionToUpdate,
            dist = { a, b -> kotlin.math.abs(b - a) },
            minValue = minPh,
            maxValue = maxPh,
            neutralValue = 7f,
            format = { PHFormatter(2).formatLiveView(it) },
            formatRange = { min, max ->
                RangeUtils.range(
                    min, max, 2, getString(R.string.s__s))
            },
            targetCloseToNeutral = hasIntersection(minPh, maxPh, 6f, 8f),
            wasAutomaticallyTriggered = false
        )

        // collectData reads each state's flowOutput as an optional. distinctUntilChanged drops
        // repeats, and replayingShare lets subscribers share one running system. take(1) then ends
        // each subscription after the first output.
        return Observables.system(
            initial,
            BlePopUpMeasureState.Companion::reduce,
            AndroidSchedulers.mainThread(),
            listOf(
                bindBlePHInMeasure(saveOnDisconnect),
                monitorBlePHFeedback(),
                showLiveMeasurementLayout<Float>(activity, placeLiveLayout, removeLiveLayout),
                waitThenDismissLiveMeasurementDialog<Float>(),
                showIsProbeInsertedConfirmationDialog<Float>(),
                saveMeasurementFeedback<Float>()
            )
        ).collectData { it.flowOutput.getAsOptional() }
            .distinctUntilChanged()
            .replayingShare().take(1)
    }

    /**
     * Unlike the pH builder, it passes the caller's wasAutomaticallyTriggered flag into the state.
     */
    fun createBleTempMeasureFlow(
        activity: FragmentActivity,
        mle: MeasurementLogEntry,
        ts: MeasurementSession?,
        taskMeta: TaskMeta? = null,
        saveOnDisconnect: Boolean,
        navigateToCorrectiveAction: Boolean,
        actionNode: ActionNode,
        actionToUpdate: Action?,
        wasAutomaticallyTriggered: Boolean,
        placeLiveLayout: (LiveMeasureView) -> Unit,
        removeLiveLayout: (RelativeLayout) -> Unit
    ): Observable<BlePopUpOutput> {
        // Wraps the matching branch's min as a Temperature. The program's minTemperature is used
        // as given, with no clamping.
        val minTemp = actionNode.branches.firstOrNull { it.inRange == true }?.min?.let { Temperature(it.toFloat()) }
            ?: mle.measurementProgram.minTemperature
        // Chooses the maximum the same way as minTemp, independently, so the two bounds may come
        // from different sources.
        val maxTemp = actionNode.branches.firstOrNull { it.inRange == true }?.max?.let { Temperature(it.toFloat()) }
            ?: mle.measurementProgram.maxTemperature

        // dist measures the difference between two temperatures through celsiusOffSet.
        // targetCloseToNeutral is the result of hasIntersection for the Celsius bounds against
        // 10..30.
        val initial = BlePopUpMeasureState.initial(
            measurementLogEntry = mle,
            measurementSession = ts,
            taskMeta = taskMeta,
            platenName = ts?.platen?.platenName,
            chosenItemName = ts?.chosenItemName,
            navigateToCorrectiveActions = navigateToCorrectiveAction,
            actionNode = actionNode,
            actionToUpdate = actionToUpdate,
            dist = { a, b -> abs((a - b).celsiusOffSet) },
            minValue = minTemp,
            maxValue = maxTemp,
            neutralValue = Temperature.ambient,
            format = { temp ->
                TemperatureFormatter(
                    1,
                    TemperatureScale.scaleDefault()
                ).format(temp)
            },
            formatRange = { min, max -> RangeUtils.range(min, max, getString(R.string.s__s)) },
            targetCloseToNeutral = hasIntersection(minTemp.celsiusValue, maxTemp.celsiusValue, 10f, 30f),
            wasAutomaticallyTriggered = wasAutomaticallyTriggered
        )

        // Adds power-button detection to the temperature binding and monitoring feedbacks, then
        // appends the feedbacks from commonBleMeasureFeedbacks.
        val feedbacks = listOf(
            bindBleTempInMeasure(saveOnDisconnect),
            monitorBleTempFeedback(),
            detectPowerButtonPressFeedback()
        ) + commonBleMeasureFeedbacks<Temperature>(activity, placeLiveLayout, removeLiveLayout)

        // Builds the output stream the same way as the pH flow, so it also completes after the
        // first distinct output.
        return Observables.system(
            initial,
            BlePopUpMeasureState.Companion::reduce,
            AndroidSchedulers.mainThread(),
            feedbacks
        ).collectData { it.flowOutput.getAsOptional() }
            .distinctUntilChanged()
            .replayingShare().take(1)
    }
}
