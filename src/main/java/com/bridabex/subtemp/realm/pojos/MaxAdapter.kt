/*
 * Gson adapter that lets a Float of positive infinity round-trip through JSON, which has no
 * infinity literal.
 */
package com.bridabex.subtemp.realm.pojos

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/*
Writes positive infinity as JSON null and reads JSON null back as positive infinity.
 */
class MaxAdapter : TypeAdapter<Float>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Float) {
        // NaN and negative infinity also take this branch and are written as numbers.
        if (value != Float.POSITIVE_INFINITY) {
            out.value(value)
        } else {
            out.nullValue()
        }
    }

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): Float {
        // A peeked null must still be consumed with nextNull, and other tokens are read as a
        // double and narrowed to Float.
        return if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            Float.POSITIVE_INFINITY
        } else jsonReader.nextDouble().toFloat()
    }
}
