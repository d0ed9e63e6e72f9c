/*
 * Loads the current store's equipment that supports sensors and emits it as a single event.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.utilities.EntityManager

import io.reactivex.Observable

internal object EquipmentListLoader : (Unit) -> Observable<Event> {
    override fun invoke(param: Unit): Observable<Event> {

        // The store is read on each call, so each load uses the store that is current at that
        // moment.
        val currentStoreNumber = EntityManager.currentStore().number
        // Equipment whose type is not enabled is dropped.
        val equipment = EquipmentUseCase.loadEquipmentSupportingSensors(currentStoreNumber).filter { it.equipmentTypeEnabled }

        // The load runs synchronously when invoked. The observable then emits exactly one
        // LoadedEquipment event and completes.
        return Observable.just(
            Event.LoadedEquipment(equipment)
        )
    }
}
