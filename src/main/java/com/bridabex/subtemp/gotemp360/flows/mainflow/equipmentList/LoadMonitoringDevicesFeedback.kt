/*
 * Loads the sensors for the current store's number and wraps them in a single LoadedSensors event.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.utilities.EntityManager
import io.reactivex.Observable

object LoadMonitoringDevicesFeedback : (Unit) -> Observable<Event> {
    override fun invoke(it: Unit): Observable<Event> {
        // The load runs at once when invoke is called, before the Observable exists, so anything
        // it throws escapes invoke instead of reaching subscribers.
        return EntityManager.currentStore().let { store ->
            EquipmentUseCase.loadSensors(store.number).let {
                Observable.just(Event.LoadedSensors(it))
            }
        }
    }

}
