/*
 * Serializes a SensorType as a plain string that holds only its id, using the same mapping as the
 * database adapter.
 */
package com.bridabex.nomeMp.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SensorTypeSerializer : KSerializer<SensorType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SensorType", PrimitiveKind.STRING)

    /**
     * Unknown ids are kept rather than rejected: "7" decodes to SensorType("7", "NA") and
     * serializes back to "7". Names are never written, so SensorType("1", "X") comes back as
     * Laird.
     */
    override fun deserialize(decoder: Decoder): SensorType {
        return when (val id = decoder.decodeString()) {
            "1" -> SensorType.Laird
            "2" -> SensorType.GoTemp360
            else -> SensorType(id, "NA")
        }
    }

    override fun serialize(encoder: Encoder, value: SensorType) {
        encoder.encodeString(value.id)
    }
}
