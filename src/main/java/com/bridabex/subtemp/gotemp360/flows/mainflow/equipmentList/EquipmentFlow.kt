/*
 * Runs the equipment screens as a feedback loop: the reducer folds each event into State, and the
 * listed feedbacks watch that state to start loads or the unlink call, sending their results back
 * as events. Loading flags and the unlink state are the shared switches between reducer and
 * feedbacks; the reducer clears a flag when its data event arrives. Unlinking moves in order
 * through confirming, unlinking, then either removal or an error state. The helper extensions
 * derive per-equipment sensor lists and readings for display, and every event also passes through
 * the screen reducer.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlow
import com.feedbacktree.flow.core.react
import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.gotemp360.models.SensorReading
import com.bridabex.subtemp.rxfeedback.Reducer
import com.bridabex.subtemp.rxfeedback.reactSuspend
import com.bridabex.subtemp.utilities.EntityManager.currentStore
import com.bridabex.subtemp.utilities.leftJoin
import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureScale
import com.bridabex.utils.Result2

val EquipmentFlow: Flow<Unit, State, Event, Unit, Any> = Flow(
	{
		State()
	},
	
	::reduce,
	
	listOf(
		loadEquipmentFeedback(),
		loadMonitoringDevicesFeedback(),
		loadSensorStatusFeedback(),
		loadEquipmentDocs(),
		attemptToUnlinkSensorFromEquipment()
	),
	EquipmentFlowRenderer
)

/**
 * Sensors belong to equipment through the equipment's id.
 */
fun State.getEquipmentMonitoringDevices(equipment: EquipmentWithType): List<Sensor> {
	return allSensors.filter { sensor -> equipment.id == sensor.equipmentId }
}

/**
 * Readings link through iotId, not the id used for sensors, so an equipment needs both to show
 * sensors with readings.
 */
fun State.getEquipmentSensorsStatuses(equipment: EquipmentWithType): List<SensorReading> {
	return allSensorsReadings.filter { it.machineId == equipment.iotId }
}

/**
 * Joins on sensor EUI against reading eui; the reading side is nullable in the result, so a sensor
 * can appear without a reading.
 */
fun State.getEquipmentSensorsToDisplay(equipment: EquipmentWithType): List<Pair<Sensor, SensorReading?>> {
	return getEquipmentMonitoringDevices(equipment).leftJoin(
		getEquipmentSensorsStatuses(equipment),
		{ sensor -> sensor.EUI },
		{ reading -> reading.eui }
	)
}

// The equipment whose documents the details screen is waiting for, if any.
internal val State.loadEquipmentDocsForEquipment: EquipmentWithType?
	get() = if (currentScreen is Screen.EquipmentDetails
		&& (currentScreen as Screen.EquipmentDetails).isLoadingEquipmentDocs
	) {
		(currentScreen as Screen.EquipmentDetails).equipment
	} else null

/**
 * Stored limits are read as Celsius, e.g. a max of 5 becomes 5.0 °C; a null limit stays null.
 */
val EquipmentWithType.maxTemperature: Temperature?
	get() = max?.let { Temperature(it.toFloat(), TemperatureScale.Celsius) }

val EquipmentWithType.minTemperature: Temperature?
	get() = min?.let { Temperature(it.toFloat(), TemperatureScale.Celsius) }

fun reduce(
	state: State,
	event: Event
): Step<State, Unit> {
	// The data part of the state is settled first, so the screen reducer below always receives the
	// already updated state's screen.
	val newState = when (event) {
		is Event.LoadedEquipment -> {
			state.copy(
				isLoadingEquipmentList = false,
				allEquipment = event.equipmentList
			)
		}
		
		is Event.LoadedSensors -> {
			state.copy(
				isLoadingSensors = false,
				allSensors = event.sensors
			)
		}
		
		is Event.LoadedSensorsReadings -> {
			state.copy(
				isLoadingSensorsReadings = false,
				allSensorsReadings = event.result
			)
		}
		
		is Event.FailedToLoadSensorsReadings -> {
			// Failure drops old readings instead of keeping stale ones, and keeps the message
			// until the alert is dismissed.
			state.copy(
				isLoadingSensorsReadings = false,
				allSensorsReadings = emptyList(),
				loadingSensorsReadingsErrorMessage = event.error
			)
		}
		is Event.FailureAlertToLoadEquipmentDismissed -> {
			state.copy(loadingSensorsReadingsErrorMessage = null)
		}
		
		// Only the flag changes here; the readings list is replaced when a loaded or failed
		// readings event arrives.
		Event.SwipeToRefreshEquipmentsReadings -> {
			state.copy(isLoadingSensorsReadings = true)
		}
		
		is Event.UnlinkSensorClicked -> {
			state.copy(
				unlinkingSensorState = UnlinkState.ConfirmingUnlinkSensor(event.sensor)
			)
		}
		
		is Event.UnlinkSensorsCanceled -> {
			state.copy(unlinkingSensorState = null)
		}
		
		is Event.UnlinkSensorConfirmed -> {
			state.copy(
				unlinkingSensorState = UnlinkState.UnlinkingSensor(event.sensor)
			)
		}
		
		is Event.UnlinkSensorResultReceived -> {
			when (event.result) {
				is Result2.Success -> {
					// The result event carries no sensor, so the one to remove is taken from the
					// UnlinkingSensor state.
					val list = state.allSensors
						.toMutableList()
						.apply {
							removeAll {
								it.id == (state.unlinkingSensorState as? UnlinkState.UnlinkingSensor)
									?.sensor
									?.id
							}
						}
					state.copy(
						allSensors = list,
						unlinkingSensorState = null
					)
				}
				
				is Result2.Failure -> {
					// This case expects the state to be UnlinkingSensor, and keeps that sensor so
					// the error state can refer to it.
					state.copy(
						unlinkingSensorState = UnlinkState.ErrorUnlinkingSensor(
							sensor = (state.unlinkingSensorState as UnlinkState.UnlinkingSensor).sensor,
							message = event.result.error
						)
					)
				}
			}
		}
		
		is Event.DismissedUnlinkFailureAlert -> {
			state.copy(unlinkingSensorState = null)
		}
		
		is Event.ActionBarLogoPressed -> {
			// Returns at once, so the screen reducer does not run for this event.
			return endFlow()
		}
		
		is Event.LinkSensorCompleted -> {
			// A new link can change both lists, so both reloads are flagged and any unlink dialog
			// is closed.
			state.copy(
				isLoadingEquipmentList = true,
				isLoadingSensors = true,
				unlinkingSensorState = null
			)
		}
		
		else -> state
	}
	// The screen part of the state moves with the screen reducer's table.
	return newState.copy(
		currentScreen = screenReducer(newState.currentScreen, event)
	).advance()
}

/**
 * Built once from the screen table and shared by every reduce call.
 */
private val screenReducer: (Screen, Event) -> Screen = Reducer.create(EquipmentScreenReducer)

private fun loadEquipmentFeedback() = react(LoadingEquipmentListToUnit, EquipmentListLoader)

private fun loadMonitoringDevicesFeedback() = react(LoadingSensorsToUnit, LoadMonitoringDevicesFeedback)

private fun loadSensorStatusFeedback() = react(LoadSensorStatusFeedbackTrigger, LoadSensorStatusFeedback)

private fun loadEquipmentDocs() = react(EquipmentFromStateSelector, EquipmentDocsLoader)

/**
 * The store number is read when the effect runs, and the sensor is unlinked by EUI; the outcome
 * comes back as a result event for reduce.
 */
private fun attemptToUnlinkSensorFromEquipment() = reactSuspend<State, Sensor, Event>(
	query = UnlinkingSensorSelector,
	effects = { sensor: Sensor ->
		val businessId = currentStore().number
		val eui = sensor.EUI

		val result = EquipmentUseCase.unlinkSensor(businessId, eui)
		
		Event.UnlinkSensorResultReceived(result)
	}
)
