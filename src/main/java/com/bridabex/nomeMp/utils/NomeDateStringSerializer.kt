/*
 * Serializes an Instant as a UTC timestamp string with millisecond digits and no zone suffix, and
 * parses the same layout back. Because the formatter applies UTC, the text carries no offset of
 * its own.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.utils.datetime.DateTimeFormatter
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NomeDateStringSerializer : KSerializer<Instant> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    private val dateFormatter = DateTimeFormatter.utc("yyyy-MM-dd'T'HH:mm:ss.SSS")

    override fun deserialize(decoder: Decoder): Instant {
        val dateString = decoder.decodeString()
        // The pattern requires a fractional part, so a string with no dot gets ".0" appended
        // before parsing; a string that already has a dot anywhere is passed through unchanged.
        val dateStringFinal = if (!dateString.contains(".")) {
            "$dateString.0"
        } else dateString

        return dateFormatter.parse(dateStringFinal)
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        // Output always follows the full pattern, including the fractional seconds.
        encoder.encodeString(dateFormatter.format(value))
    }
}
