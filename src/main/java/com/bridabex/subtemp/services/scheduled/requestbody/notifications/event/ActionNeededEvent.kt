/*
 * Notification event payload for an item that needs action, with a local key built from the store,
 * item, container, workflow type and time interval. The instance makeLocalKey resolves the store
 * and its measurement program from Realm, then passes the pieces to the static formatter.
 */
package com.bridabex.subtemp.services.scheduled.requestbody.notifications.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.Store

class ActionNeededEvent(event: Event) : EventData(event) {
    @Expose var itemKey: String? = null
    @Expose var workflowKey: String? = null
    @Expose var containerKey: String? = null

    /**
     * Serialized under the JSON name sessionKey, not sessionId.
     */
    @SerializedName("sessionKey")
    @Expose var sessionId: String? = null

    @Expose var timeIntervalKey: String? = null
    @Expose var itemName: String? = null
    @Expose var measurementVariable: String? = null
    @Expose var lastMeasurementValue: ActionValue? = null
    @Expose var actionDescriptionKey: String? = null
    @Expose var actionNodeKey: String? = null

    companion object {
        fun makeLocalKey(
                storeNumber: String,
                itemKey: String,
                containerKey: String,
                workflowType: String,
                timeIntervalKey: String
        ): String {
            // For example, store "100", item "i1", container "c2", type "t" and interval "n" give
            // "100-i1@c2-t-n".
            return "$storeNumber-$itemKey@$containerKey-$workflowType-$timeIntervalKey"
        }
    }

    override fun makeLocalKey(): String {
        val realmService = RealmService.getInstance()
        val realm = RealmService.getmRealm()

        val store = realmService.findNoCopy("number", event.storeNumber, Store::class.java)
        val dao = MeasurementProgramDAO(realm)
        // The program is looked up by workflowKey within this store, and its type, not the
        // workflowKey, goes into the key.
        val program = dao.getProgramByKey(this.workflowKey ?: "", store.id)

        // Null fields and a missing program each become an empty segment, so the separators stay
        // in place.
        return makeLocalKey(
                store.number,
                this.itemKey ?: "",
                this.containerKey ?: "",
                program?.type ?: "",
                this.timeIntervalKey ?: ""
        )
    }
}
