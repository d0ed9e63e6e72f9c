/*
 * Queries sensor statuses for the current store as a stream and maps each result into a
 * LoadedSensorsReadings event.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.usecases.loadSensorStatus
import com.bridabex.subtemp.utilities.EntityManager
import io.reactivex.Observable

object LoadSensorStatusFeedback : (Unit) -> Observable<Event> {
    override fun invoke(it: Unit): Observable<Event> {
        // Any error becomes one FailedToLoadSensorsReadings event with a fixed message, so the
        // stream ends normally without signalling an error.
        return EquipmentUseCase.loadSensorStatus(EntityManager.currentStore().number)
            .map<Event> { Event.LoadedSensorsReadings(it) }
            .onErrorReturn { Event.FailedToLoadSensorsReadings("Failed to load sensors statuses") }
    }
}
