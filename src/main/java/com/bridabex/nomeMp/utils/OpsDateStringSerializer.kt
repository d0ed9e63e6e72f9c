/*
 * Serializes an Instant as a UTC timestamp string to whole seconds, with no zone suffix. Parsing
 * picks between two formatters by inspecting the incoming text. Output always uses the colon form,
 * so a value read in dash form is written back in colon form.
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

object OpsDateStringSerializer : KSerializer<Instant> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    /**
     * Same layout as the colon pattern except for the separators between hours, minutes and
     * seconds; it is used only for parsing.
     */
    private val dashDateFormatter = DateTimeFormatter.utc("yyyy-MM-dd'T'HH-mm-ss")

    private val colonDateFormatter = DateTimeFormatter.utc("yyyy-MM-dd'T'HH:mm:ss")

    // Accepts times separated by colons or by dashes; always writes colons.
    override fun deserialize(decoder: Decoder): Instant {
        val dateString = decoder.decodeString()
        // A colon anywhere in the string selects the colon pattern; every other string goes to the
        // dash pattern.
        return if ((dateString.contains(':'))) {
            colonDateFormatter.parse(dateString)
        } else {
            dashDateFormatter.parse(dateString)
        }
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        // Any fraction of a second is left out of the text, because the pattern stops at seconds.
        encoder.encodeString(colonDateFormatter.format(value))
    }
}
