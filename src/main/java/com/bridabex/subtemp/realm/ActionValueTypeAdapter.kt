/*
 * Serializes an ActionValue for Gson as one "lastMeasurementValue" name/value pair whose payload
 * depends on the subtype; the writer must already be inside an open JSON object, since no object
 * is begun here.
 */
package com.bridabex.subtemp.realm

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.utilities.DateHelper
import kotlin.system.exitProcess

class ActionValueTypeAdapter : TypeAdapter<ActionValue>() {


    // Reading is not supported; the process is terminated instead.
    override fun read(reader: JsonReader?): ActionValue {
        // exitProcess returns Nothing, so it satisfies the ActionValue return type without
        // producing a value.
        exitProcess(1)
    }

    override fun write(writer: JsonWriter?, value: ActionValue?) {
        when (value) {
            is ActionValue.BINARY -> writer?.name("lastMeasurementValue")?.value(value.bool)
            is ActionValue.TEXT_INPUT -> writer?.name("lastMeasurementValue")?.value(value.textInput)
            is ActionValue.TEMPERATURE -> writer?.name("lastMeasurementValue")?.value(value.temperature?.celsiusValue)
            is ActionValue.DURATION -> writer?.name("lastMeasurementValue")?.value(value.duration)
            is ActionValue.EXPIRATION -> writer?.name("lastMeasurementValue")?.value(DateHelper.dateFormat(value.date))
            is ActionValue.NONE -> writer?.name("lastMeasurementValue")?.value("")
            is ActionValue.NUMBER -> writer?.name("lastMeasurementValue")?.value(value.number)
            is ActionValue.SANITIZER -> writer?.name("lastMeasurementValue")?.value(value.ppm)
            // NONE and a null value both emit an empty string, so the output cannot tell them
            // apart; a null writer makes every branch write nothing.
            null ->  writer?.name("lastMeasurementValue")?.value("")
        }
    }
}
