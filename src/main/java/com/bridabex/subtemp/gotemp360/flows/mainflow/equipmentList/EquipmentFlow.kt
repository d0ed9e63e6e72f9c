package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlow
import com.feedbacktree.flow.core.plus
import com.feedbacktree.flow.core.react
import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.nomeMp.useCase.SensorUseCase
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
	
	::reduce + ::reduceScreen,
	
	listOf(
		loadEquipmentFeedback(),
		loadMonitoringDevicesFeedback(),
		loadSensorStatusFeedback(),
		loadEquipmentDocs(),
		attemptToUnlinkSensorFromEquipment()
	),
	{ state, _ -> state }
)

/**
 * Devices are matched on equipment.id, while readings are matched on iotId.
 */
fun State.getEquipmentMonitoringDevices(equipment: EquipmentWithType): List<Sensor> {
	return allSensors.filter { sensor -> equipment.id == sensor.equipmentId }
}

fun State.getEquipmentSensorsStatuses(equipment: EquipmentWithType): List<SensorReading> {
	return allSensorsReadings.filter { it.machineId == equipment.iotId }
}

/**
 * Every monitoring device is kept. A device whose EUI matches no reading is paired with null.
 */
fun State.getEquipmentSensorsToDisplay(equipment: EquipmentWithType): List<Pair<Sensor, SensorReading?>> {
	return getEquipmentMonitoringDevices(equipment).leftJoin(
		getEquipmentSensorsStatuses(equipment),
		{ sensor -> sensor.EUI },
		{ reading -> reading.eui }
	)
}

// The equipment whose documents the details screen is waiting for, if any.
private val State.loadEquipmentDocsForEquipment: EquipmentWithType?
	get() = if (currentScreen is Screen.EquipmentDetails
		&& (currentScreen as Screen.EquipmentDetails).isLoadingEquipmentDocs
	) {
		(currentScreen as Screen.EquipmentDetails).equipment
	} else null

/**
 * The stored max and min are read as Celsius.
 */
val EquipmentWithType.maxTemperature: Temperature?
	get() = max?.let { Temperature(it.toFloat(), TemperatureScale.Celsius) }

val EquipmentWithType.minTemperature: Temperature?
	get() = min?.let { Temperature(it.toFloat(), TemperatureScale.Celsius) }

fun reduce(
	state: State,
	event: Event
): Step<State, Unit> {
	return when (event) {
		is Event.LoadedEquipment -> {
			// Clearing the flag makes the equipment query null again, which stops the reload.
			state.copy(
				refreshEquipmentOnNextGo = false,
				equipmentListLoaded = event.equipmentList
			).advance()
		}
		
		is Event.LoadedSensors -> {
			state.copy(
				refreshSensorsOnNextGo = false,
				allSensors = event.sensors
			).advance()
		}
		
		is Event.LoadedSensorsReadings -> {
			state.copy(
				isRefreshingSwipeRefresh = false,
				allSensorsReadings = event.result
			).advance()
		}
		
		is Event.FailedToLoadSensorsReadings -> {
			// Old readings are dropped so they are not shown next to the error.
			state.copy(
				isRefreshingSwipeRefresh = false,
				allSensorsReadings = emptyList(),
				sensorReadingLoadError = event.error
			).advance()
		}
		is Event.FailureAlertToLoadEquipmentDismissed -> {
			state.copy(sensorReadingLoadError = null).advance()
		}
		
		// This flag makes loadSensorStatusFeedback's query non-null and starts the readings
		// request.
		Event.SwipeToRefreshEquipmentsReadings -> {
			state.copy(isRefreshingSwipeRefresh = true)
				.advance()
		}
		
		is Event.UnlinkSensorClicked -> {
			state.copy(
				unlinkingSensorState = UnlinkState.ConfirmingUnlinkSensor(event.sensor)
			).advance()
		}
		
		is Event.UnlinkSensorsCanceled -> {
			state.copy(unlinkingSensorState = null).advance()
		}
		
		is Event.UnlinkSensorConfirmed -> {
			// Entering UnlinkingSensor is what starts attemptToUnlinkSensorFromEquipment.
			state.copy(
				unlinkingSensorState = UnlinkState.UnlinkingSensor(event.sensor)
			).advance()
		}
		
		is Event.UnlinkSensorResultReceived -> {
			when (event.result) {
				is Result2.Success -> {
					val list = state.allSensors
						.toMutableList()
						.apply {
							// The sensor just unlinked is removed from the local list, so no
							// sensor reload is needed.
							removeAll {
								it.id == (state.unlinkingSensorState as? UnlinkState.UnlinkingSensor)
									?.sensor
									?.id
							}
						}
					state.copy(
						allSensors = list,
						unlinkingSensorState = null
					).advance()
				}
				
				is Result2.Failure -> {
					state.copy(
						unlinkingSensorState = UnlinkState.ErrorUnlinkingSensor(
							sensor = (state.unlinkingSensorState as UnlinkState.UnlinkingSensor).sensor,
							errorMsg = event.result.error
						)
					).advance()
				}
			}
		}
		
		is Event.DismissedUnlinkFailureAlert -> {
			state.copy(unlinkingSensorState = null).advance()
		}
		
		is Event.ActionBarLogoPressed -> {
			endFlow()
		}
		
		is Event.LinkSensorCompleted -> {
			// Both flags are raised so the equipment and sensor feedbacks reload after a link.
			state.copy(
				refreshEquipmentOnNextGo = true,
				refreshSensorsOnNextGo = true,
				unlinkingSensorState = null
			).advance()
		}
		
		else -> state.advance()
	}
}

/**
 * Only EquipmentDetails reacts to these events. Every other screen passes through unchanged.
 */
fun reduceScreen(
	state: State,
	event: Event
): Step<State, Unit> {
	val screenReducer = Reducer.create { screen: Screen, screenEvent: Event ->
		if (screen is Screen.EquipmentDetails) {
			when (screenEvent) {
				is Event.LoadDocsClicked -> {
					// This makes loadEquipmentDocsForEquipment non-null, which starts
					// loadEquipmentDocs for this screen's equipment.
					screen.copy(isLoadingEquipmentDocs = true)
				}
				
				is Event.DenyAlarmExplanationDialog -> {
					screen.copy(showIsAlarmExplanationContent = false)
				}
				
				is Event.TemperatureDisplayPressed -> {
					screen.copy(showHeatMapContentForm = true)
				}
				
				is Event.DismissedSensorReadingChartForm -> {
					screen.copy(showHeatMapContentForm = false)
				}
				
				is Event.MenuNotesClickedFromEquipmentDetails -> {
					screen.copy(showNotesECFlow = true)
				}
				
				is Event.MenuTempLogFormsClickedFromEquipmentDetails -> {
					screen.copy(showFormsRecordedDataFlow = true)
				}
				
				is Event.MenuPlotDataClickedFromEquipmentDetails -> {
					screen.copy(showCreatePlotFlow = true)
				}
				
				is Event.NotesClosed -> {
					screen.copy(showNotesECFlow = false)
				}
				
				is Event.FormsRecordedDataClosed -> {
					screen.copy(showFormsRecordedDataFlow = false)
				}
				
				else -> screen
			}
		} else screen
	}
	return state.copy(
		currentScreen = screenReducer.invoke(state.currentScreen, event)
	).advance()
}

/**
 * The store number is read when the flag is set. A null query sends no request.
 */
private fun loadEquipmentFeedback() = react(
	query = { state: State ->
		if (state.refreshEquipmentOnNextGo) currentStore().number else null
	},
	effects = { storeNumber: String ->
		EquipmentUseCase.getEquipments(storeNumber)
			.map<Event> { Event.LoadedEquipment(it) }
	}
)

private fun loadMonitoringDevicesFeedback() = react(
	query = { state: State ->
		if (state.refreshSensorsOnNextGo) currentStore().number else null
	},
	effects = { storeNumber: String ->
		SensorUseCase.loadSensors(storeNumber)
			.map<Event> { Event.LoadedSensors(it) }
	}
)

/**
 * Runs only while a swipe refresh is pending. An empty equipment list still gives a non-null
 * query, so the request is still made. Errors become a failure event with the message, or an empty
 * string, instead of ending the stream.
 */
private fun loadSensorStatusFeedback() = react(
	query = { state: State ->
		if (state.isRefreshingSwipeRefresh) state.equipmentListLoaded.map { it.iotId } else null
	},
	effects = { machineIds ->
		EquipmentUseCase.getSensorsStatus(
			businessId = currentStore().number,
			machineIds = machineIds
		)
			.map<Event> { Event.LoadedSensorsReadings(it) }
			.onErrorReturn { Event.FailedToLoadSensorsReadings(it.message.orEmpty()) }
	}
)

/**
 * The documents are fetched by the equipment's iotId as a string.
 */
private fun loadEquipmentDocs() = react(
	query = { state: State ->
		state.loadEquipmentDocsForEquipment
	},
	effects = { equipment: EquipmentWithType ->
		EquipmentUseCase.fetchEquipmentDocs(
			equipment.iotId.toString()
		)
			.map<Event> { Event.LoadedEquipmentDocs(it) }
	}
)

/**
 * The suspend call yields one result event, success or failure, for the sensor being unlinked.
 */
private fun attemptToUnlinkSensorFromEquipment() = reactSuspend(
	query = { state: State ->
		(state.unlinkingSensorState as? UnlinkState.UnlinkingSensor)?.sensor
	},
	effects = { sensor: Sensor ->
		val businessId = currentStore().number
		val eui = sensor.EUI

		val result = EquipmentUseCase.unlinkSensor(businessId, eui)
		
		Event.UnlinkSensorResultReceived(result)
	}
)
