/*
 * A Gson adapter that writes negative infinity as JSON null and reads null back as negative
 * infinity, so an unset minimum survives a round trip.
 */
package com.bridabex.subtemp.realm.pojos

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class MinAdapter : TypeAdapter<Float>() {
    override fun write(out: JsonWriter, value: Float) {
        if (value != Float.NEGATIVE_INFINITY) {
            out.value(value)
        } else out.nullValue()
    }

    override fun read(jsonReader: JsonReader): Float {
        if (jsonReader.peek() === JsonToken.NULL) {
            jsonReader.nextNull()
            return Float.NEGATIVE_INFINITY
        }
        // Other values are read as a double and narrowed to Float.
        return jsonReader.nextDouble().toFloat()
    }
}
