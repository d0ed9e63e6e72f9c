/*
 * Turns one equipment item into an observable that downloads its docs and emits either a loaded
 * event or a failure event.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.subtemp.services.RestClientFactory

import io.reactivex.Observable

internal object EquipmentDocsLoader : (EquipmentWithType) -> Observable<Event> {

    override fun invoke(equipment: EquipmentWithType): Observable<Event> {
        // The remote file name is the equipment description plus ".json", so "Walk-in Cooler"
        // requests "Walk-in Cooler.json". The cast to Event widens the stream type so
        // onErrorReturn can emit a different Event subtype, and turning an error into an event
        // keeps the stream from ending with an error.
        return RestClientFactory.sensorsService()
            .downloadEquipmentDocs("${equipment.description}.json")
            .map { Event.LoadedEquipmentDocs(it) as Event }
            .onErrorReturn { Event.FailedToLoadEquipmentDocs("Failed to load equipment docs") }
    }
}
