/*
 * Drives the side effects of a BLE measurement pop-up as RxFeedback loops. Query properties on
 * BlePopUpMeasureState pick out the states in which an effect should run, and react pairs each
 * query with an effect that turns its value into BlePopUpMeasureEvents. The Bluetooth bindings
 * switch device reads on, merge connection changes and readings into events on the loop's
 * scheduler, and can switch reads off again on disposal. pH monitoring polls readings on a timer
 * and smooths them, emitting only once the value has settled. commonBleMeasureFeedbacks bundles
 * the live layout, dismissal, probe-confirmation and save loops that temperature and pH
 * measurements share.
 */
package com.bridabex.subtemp.measure.ble

import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.bridabex.subtemp.ble.BleEvent
import com.bridabex.subtemp.ble.BleManager
import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.subtemp.ble.PHReadings
import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.realm.pojos.extentions.requiresNextAction
import com.bridabex.subtemp.rxfeedback.collectData
import com.bridabex.subtemp.rxfeedback.mapDistinct
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.customFeedback
import com.bridabex.temperature.models.Temperature

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import com.bridabex.subtemp.ble.BleState
import com.bridabex.subtemp.ble.ReadingsWithLatestFrom

import org.notests.rxfeedback.ObservableSchedulerContext
import org.notests.rxfeedback.Optional
import org.notests.rxfeedback.react

/**
 * Runs detectPowerButtonPressAdaptor with the measurement variable while the query yields Some,
 * and stops it when the query turns to None.
 */
internal fun detectPowerButtonPressFeedback(): (ObservableSchedulerContext<BlePopUpMeasureState<Temperature>>) -> Observable<BlePopUpMeasureEvent<Temperature>> =
	react(
		{
			it.detectPowerButtonPressQuery
		},
		{
			detectPowerButtonPressAdaptor(it)
		}
	)

/**
 * Yields the measurement variable only while the pop-up awaits user confirmation or waits for the
 * trigger point; every other state gives None.
 */
internal val <T : Comparable<T>> BlePopUpMeasureState<T>.detectPowerButtonPressQuery: Optional<MeasurementVariable>
	get() {
		return when (measureState) {
			is BlePopUpMeasureState.MeasureState.WaitingForUserConfirmation,
			is BlePopUpMeasureState.MeasureState.WaitingForTemperatureToReachTheTriggerPoint,
			-> Optional.Some(measurementVariable)

			else -> Optional.None()
		}
	}

/**
 * Reads are switched on when this feedback function is invoked, not when its stream is subscribed.
 * Connection changes are deduplicated before they become events, and both sources are moved onto
 * the loop's scheduler so the reducer sees them in order.
 */
internal fun bindBleTempInMeasure(turnOffLaserWhenDone: Boolean): (ObservableSchedulerContext<BlePopUpMeasureState<Temperature>>) -> Observable<BlePopUpMeasureEvent<Temperature>> = {
	BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(DeviceValues::class, true))
	val stateChanged = BleManager.connectedObservable<DeviceValues>()
		.distinctUntilChanged()
		.map(TempBleStateToEvent::invoke)
	val reading = BleManager.deviceValuesObservable
		.collectData()
		.map(TempReadingToEvent::invoke)
	Observable.merge<BlePopUpMeasureEvent<Temperature>>(stateChanged, reading)
		.observeOn(it.scheduler)
		.doOnDispose {
			// When false, DeviceValues reads stay enabled after the loop is disposed.
			if (turnOffLaserWhenDone) {
				BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(DeviceValues::class, false))
			}
		}
}

/**
 * Same shape as the temperature binding, but pH readings are polled at a sampling period taken
 * from the store settings instead of arriving as a pushed stream.
 */
internal fun bindBlePHInMeasure(turnOffLaserWhenDone: Boolean): (ObservableSchedulerContext<BlePopUpMeasureState<Float>>) -> Observable<BlePopUpMeasureEvent<Float>> = {
	BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(PHReadings::class, true))
	val stateChanged = BleManager.connectedObservable<PHReadings>()
		.distinctUntilChanged()
		.map(PhBleStateToEvent::invoke)
	// Sampling period in milliseconds; halved when offline recognition is enabled
	val sampleFrequency = EntityManager.currentStore()?.storeSettings?.let { storeSettings ->
		val frequency = if (storeSettings.isOfflineRecognitionEnabled) storeSettings.settingsTemperatureFrequency / 2f
		else storeSettings.settingsTemperatureFrequency.toFloat()
		(frequency * 1000).toLong()
	}
	val reading: Observable<Optional<PHReadings>> = if (sampleFrequency == null) {
		// With no store settings, only connection-state events are produced.
		Observable.empty()
	} else {
		// Example: a frequency of 10 with offline recognition enabled gives 10 / 2 = 5, then 5 *
		// 1000 = 5000 ms between polls.
		BleManager.getReadingsObservable<PHReadings>(sampleFrequency)
	}
	Observable.merge<BlePopUpMeasureEvent<Float>>(stateChanged, reading.collectData().map(PhReadingToEvent::invoke))
		.observeOn(it.scheduler)
		.doOnDispose {
			if (turnOffLaserWhenDone) {
				BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(PHReadings::class, false))
			}
		}
}

/**
 * Dismissal runs only in ShowingMeasurementCompleted; any other state gives None.
 */
internal val <T : Comparable<T>> BlePopUpMeasureState<T>.waitThenDismissLiveMeasurementDialog: Optional<Long>
	get() {
		val storeSettings = EntityManager.currentStore().storeSettings
		return when (val measureState = this.measureState) {
			is BlePopUpMeasureState.MeasureState.ShowingMeasurementCompleted -> {
				// The second requiresNextAction check is already implied by the first clause being
				// false. The case reduces to: no next action, or no navigation to corrective
				// actions, or corrective actions that cannot be deferred. Example: if an action is
				// required, navigation is on and deferral is allowed, the result is None, so the
				// layout stays until the user picks take-action-now or later.
				if (!measureState.action.requiresNextAction() || !navigateToCorrectiveActions
					|| (measureState.action.requiresNextAction() && !storeSettings.isCorrectiveActionsCanBeTakenLater)
				) {
					// This value is handed to dismissLiveMeasurementDialogAfter.
					Optional.Some(1L)
				} else {
					Optional.None()
				}
			}

			else -> Optional.None()
		}
	}

/**
 * Only the Saving state produces a query. actionValue and method come from that state, and the
 * remaining fields come from the pop-up state itself.
 */
internal val <T : Comparable<T>> BlePopUpMeasureState<T>.saveMeasurementQuery: Optional<SaveMeasurementResult>
	get() {
		val measureState = this.measureState
		return if (measureState is BlePopUpMeasureState.MeasureState.Saving) {
			val query = SaveMeasurementResult(
				measurementLogEntry = measurementLogEntry,
				measurementSession = measurementSession,
				platen = platenName,
				chosenItemName = chosenItemName,
				actionValue = measureState.actionValue,
				method = measureState.method,
				actionNode = actionNode,
				actionToUpdate = actionToUpdate
			)
			Optional.Some(query)
		} else {
			Optional.None()
		}
	}

internal val <T : Comparable<T>> BlePopUpMeasureState<T>.showProbeInsertedConfirmationDialog: Optional<Long>
	get() {
		return when (measureState) {
			is BlePopUpMeasureState.MeasureState.WaitingForTemperatureToReachTheTriggerPoint -> {
				// This 5 is passed to applyEventMapper for as long as the pop-up waits for the
				// trigger point.
				Optional.Some(5L)
			}

			else -> Optional.None()
		}
	}

/**
 * Shared by the temperature and pH monitors, so both run only while the pop-up waits for the value
 * to stabilize.
 */
internal val <T : Comparable<T>> BlePopUpMeasureState<T>.waitTempToStabilizeQuery: Optional<MeasurementVariable>
	get() {
		return when (measureState) {
			is BlePopUpMeasureState.MeasureState.WaitingForTempToStabilize -> {
				Optional.Some(measurementVariable)
			}

			else -> Optional.None()
		}
	}

/**
 * Public and generic, so it serves both temperature and pH pop-ups.
 */
fun <T : Comparable<T>> saveMeasurementFeedback()
	: (ObservableSchedulerContext<BlePopUpMeasureState<T>>) -> Observable<BlePopUpMeasureEvent<T>> =
	react(
		{
			it.saveMeasurementQuery
		},
		{
			saveMeasurementMapper(it)
		}
	)

internal fun <T : Comparable<T>> showIsProbeInsertedConfirmationDialog()
	: (ObservableSchedulerContext<BlePopUpMeasureState<T>>) -> Observable<BlePopUpMeasureEvent<T>> =
	react(
		{
			it.showProbeInsertedConfirmationDialog
		},
		{
			it.applyEventMapper()
		}
	)

/**
 * Pairs the dismissal query with dismissLiveMeasurementDialogAfter, so a completed measurement
 * closes by itself unless a corrective-action choice is pending.
 */
internal fun <T : Comparable<T>> waitThenDismissLiveMeasurementDialog()
	: (ObservableSchedulerContext<BlePopUpMeasureState<T>>) -> Observable<BlePopUpMeasureEvent<T>> =
	react(
		{
			it.waitThenDismissLiveMeasurementDialog
		},
		{
			dismissLiveMeasurementDialogAfter(it)
		}
	)

internal fun monitorBleTempFeedback(): (ObservableSchedulerContext<BlePopUpMeasureState<Temperature>>) -> Observable<BlePopUpMeasureEvent<Temperature>> =
	react(
		{
			it.waitTempToStabilizeQuery
		},
		{
			it.monitorBleTemperature()
		}
	)

/**
 * Reuses the temperature stabilization query, so pH monitoring follows the same
 * WaitingForTempToStabilize state.
 */
internal fun monitorBlePHFeedback(): (ObservableSchedulerContext<BlePopUpMeasureState<Float>>) -> Observable<BlePopUpMeasureEvent<Float>> =
	react(
		{
			it.waitTempToStabilizeQuery
		},
		{
			it.monitorBlePhLevel()
		}
	)

/**
 * Stabilized pH values of the connected meter while the pop-up waits for the reading to settle:
 * the latest recent reading is polled each sampling period, smoothed, and emitted once four
 * smoothed values change by less than the pH stability threshold per second.
 */
internal fun MeasurementVariable.monitorBlePhLevel(): Observable<BlePopUpMeasureEvent<Float>> {
	// Without store settings there are no readings to poll
	val periodInMillis = EntityManager.currentStore()?.storeSettings?.let {
		// Example: a frequency of 4 without offline recognition gives 4.0 * 1000 = 4000 ms.
		val time = if (it.isOfflineRecognitionEnabled) it.settingsTemperatureFrequency / 2f else it.settingsTemperatureFrequency.toFloat()
		(time * 1000).toLong()
	} ?: return Observable.empty()
	// An initial delay of 0 polls at once. withLatestFrom drops ticks until bleStateObservable has
	// emitted at least once.
	val latestReading = Observable.interval(0, periodInMillis, TimeUnit.MILLISECONDS)
		.observeOn(AndroidSchedulers.mainThread())
		.withLatestFrom(BleManager.bleStateObservable, ReadingsWithLatestFrom<Long, BleState, BleState>())
	// scan keeps 85% of the new value and 15% of the previous smoothed one, e.g. old 7.0 and new
	// 7.2 give 0.85 * 7.2 + 0.15 * 7.0 = 7.17. The first value passes through unsmoothed.
	// buffer(4, 1) yields sliding windows of four, and the size check discards shorter windows.
	val stabilized = latestReading
		.map(PHReadingsFinder::invoke)
		.filter(PHReadingsRecencyCheck(periodInMillis)::invoke)
		.collectData()
		.map(PHReadingsToPair::invoke)
		.scan { old, new -> Pair((1 - 0.15f) * new.first + 0.15f * old.first, new.second) }
		.buffer(4, 1)
		.filter { it.size == 4 && PHBufferSlopeStabilityCheck(it) }
		.map(PHBufferLastValue::invoke)
	// Observable.interval is cold, so this second subscription to latestReading runs its own
	// timer, separate from the one behind the stabilized values.
	val readings = latestReading
		.map(PHReadingsFinderAgain::invoke)
		.filter(PHReadingsRecencyCheckAgain(periodInMillis)::invoke)
	// Each stable value is paired with the most recent raw reading that passed the recency check;
	// stable values that arrive before any such reading are dropped.
	return stabilized.withLatestFrom(readings, BiFunction(PHStabilizedEventMapper(this)::invoke))
}

/**
 * Provides only the feedbacks common to both measurement kinds; Bluetooth binding and monitoring
 * are not included in this list.
 */
internal fun <T> commonBleMeasureFeedbacks(
	activity: FragmentActivity,
	placeLiveLayout: (LiveMeasureView) -> Unit,
	removeLiveLayout: (RelativeLayout) -> Unit,
): List<(ObservableSchedulerContext<BlePopUpMeasureState<T>>) -> Observable<BlePopUpMeasureEvent<T>>> where T : Comparable<T> {
	return listOf<(ObservableSchedulerContext<BlePopUpMeasureState<T>>) -> Observable<BlePopUpMeasureEvent<T>>>(
		showLiveMeasurementLayout(activity, placeLiveLayout, removeLiveLayout),
		waitThenDismissLiveMeasurementDialog(),
		showIsProbeInsertedConfirmationDialog(),
		saveMeasurementFeedback(),
	)
}

/**
 * The effect builds a LiveMeasureView and turns its five buttons into events. It keeps the view in
 * sync with the state through fifteen selector and subscriber pairs, and mapDistinct lets each
 * pair react only when its selected part of the state changes.
 */
internal fun <T : Comparable<T>> showLiveMeasurementLayout(
	activity: FragmentActivity,
	placeLiveLayout: (LiveMeasureView) -> Unit,
	removeLiveLayout: (RelativeLayout) -> Unit,
): (ObservableSchedulerContext<BlePopUpMeasureState<T>>) -> Observable<BlePopUpMeasureEvent<T>> = customFeedback(
	{ true },
	{ _: Boolean, state: ObservableSchedulerContext<BlePopUpMeasureState<T>> ->
		val state2 = state.source
		// The view is created and placed as soon as the effect runs, before the returned
		// Observable is subscribed.
		val liveLayoutView = LiveMeasureView(activity)
		placeLiveLayout(liveLayoutView)
		Observable.create<BlePopUpMeasureEvent<T>> { emitter ->
			liveLayoutView.binding.btnCancelLiveMeasurement.setOnClickListener {
				emitter.onNext(BlePopUpMeasureEvent.CancelMeasurement)
			}
			liveLayoutView.binding.btnLiveMeasurementTakeActionLater.setOnClickListener {
				emitter.onNext(BlePopUpMeasureEvent.TakeActionLater)
			}
			liveLayoutView.binding.btnLiveMeasurementTakeActionNow.setOnClickListener {
				emitter.onNext(BlePopUpMeasureEvent.TakeActionNow)
			}
			liveLayoutView.binding.btnLiveMeasurementConfirmProbe.setOnClickListener {
				emitter.onNext(BlePopUpMeasureEvent.ConfirmedProbeInsertedDialog)
			}
			liveLayoutView.binding.btnLiveMeasurementCancelProbe.setOnClickListener {
				emitter.onNext(BlePopUpMeasureEvent.CanceledIsProbeInsertedDialog)
			}


			val list = listOf(
				state2
					.mapDistinct(liveStateSelector1).subscribe(liveSubscriber1(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector2).subscribe(liveSubscriber2(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector3).subscribe(liveSubscriber3(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector4).subscribe(liveSubscriber4(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector5).subscribe(liveSubscriber5(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector6).subscribe(liveSubscriber6(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector7).subscribe(liveSubscriber7(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector8).subscribe(liveSubscriber8(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector9).subscribe(liveSubscriber9(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector10).subscribe(liveSubscriber10(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector11).subscribe(liveSubscriber11(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector12).subscribe(liveSubscriber12(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector13).subscribe(liveSubscriber13(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector14).subscribe(liveSubscriber14(liveLayoutView)),
				state2
					.mapDistinct(liveStateSelector15).subscribe(liveSubscriber15(liveLayoutView)),
			)
			// On cancellation the view is removed first, and then every state subscription is
			// disposed, so no subscriber updates a view that has already been removed.
			emitter.setCancellable {
				removeLiveLayout(liveLayoutView)
				list.forEach { it.dispose() }
			}

		}
	}
)

/**
 * Uses strict comparisons, so ranges that only touch do not intersect: (1, 2) and (2, 3) give
 * false, while (1, 3) and (2, 4) give true.
 */
internal fun hasIntersection(min1: Float, max1: Float, min2: Float, max2: Float): Boolean {
	return max1 > min2 && max2 > min1
}
