/*
 * Turns an ActionNeededEvent into one JSON object with Gson's streaming writer. Fields are written
 * in a fixed order, and the last measurement value is handed to ActionValueTypeAdapter, which
 * writes into the same open object. Reading is not supported: read ends the whole process rather
 * than returning or throwing.
 */
package com.bridabex.subtemp.realm.pojos

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.bridabex.subtemp.realm.ActionValueTypeAdapter
import com.bridabex.subtemp.services.scheduled.requestbody.notifications.event.ActionNeededEvent
import kotlin.system.exitProcess

class ActionNeededEventTypeAdapter : TypeAdapter<ActionNeededEvent>() {


    override fun write(writer: JsonWriter?, obj: ActionNeededEvent?) {
        val actionValueTypeAdapter = ActionValueTypeAdapter()
        // A null writer makes the whole write a no-op, and a null event still produces an object
        // whose fields all go through the null path of value().
        writer?.apply {
            beginObject()
            // The JSON name sessionKey is filled from the sessionId property, so the JSON and
            // Kotlin names differ here.
            name("sessionKey").value(obj?.sessionId)
            name("itemKey").value(obj?.itemKey)
            name("itemName").value(obj?.itemName)
            // Whatever this adapter emits lands inside the object begun above, between itemName
            // and measurementVariable.
            actionValueTypeAdapter.write(this, obj?.lastMeasurementValue)
            name("measurementVariable").value(obj?.measurementVariable)
            name("actionNodeKey").value(obj?.actionNodeKey)
            name("actionDescriptionKey").value(obj?.actionDescriptionKey)
            name("workflowKey").value(obj?.workflowKey)
            name("containerKey").value(obj?.containerKey)
            name("timeIntervalKey").value(obj?.timeIntervalKey)
            endObject()
        }
    }

    override fun read(reader: JsonReader?): ActionNeededEvent {
        // Reading is not supported: the process is terminated
        exitProcess(1)
    }
}
