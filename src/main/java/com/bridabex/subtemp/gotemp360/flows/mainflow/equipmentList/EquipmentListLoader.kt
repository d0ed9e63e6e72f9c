package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.utilities.EntityManager

import y4.o_2

internal object EquipmentListLoader : (Unit) -> o_2<Event> {
    override fun invoke(param: Unit): o_2<Event> {

        // The store is read and equipment loaded when invoke runs, not later.
        val currentStoreNumber = EntityManager.currentStore().number
        // Equipment whose type is disabled is dropped before LoadedEquipment is sent.
        val equipment = EquipmentUseCase.loadEquipmentSupportingSensors(currentStoreNumber).filter { it.equipmentTypeEnabled }

        return o_2.just(
            Event.LoadedEquipment(equipment)
        )
    }
}
