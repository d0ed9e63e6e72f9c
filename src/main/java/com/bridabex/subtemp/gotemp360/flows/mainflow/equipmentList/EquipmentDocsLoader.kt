package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.subtemp.services.RestClientFactory

import y4.o_2

internal object EquipmentDocsLoader : (EquipmentWithType) -> o_2<Event> {

    /**
     * Asks for "<description>.json". Any failure becomes FailedToLoadEquipmentDocs with a fixed
     * message rather than an error.
     */
    override fun invoke(equipment: EquipmentWithType): o_2<Event> {
        return RestClientFactory.sensorsService()
            .downloadEquipmentDocs("${equipment.description}.json")
            .toObservable()
            .map { Event.LoadedEquipmentDocs(it) as Event }
            .onErrorReturn { Event.FailedToLoadEquipmentDocs("Failed to load equipment docs") }
    }
}
