/*
 * Serializes TaskType as a single string primitive, reusing the same code mapping as the database
 * column adapter, so JSON and stored values share one set of codes.
 */
package com.bridabex.nomeMp.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TaskTypeSerializer: KSerializer<TaskType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TaskTypeSerializer", PrimitiveKind.STRING)

    /**
     * Unrecognised strings decode to NotSupported rather than throwing.
     */
    override fun deserialize(decoder: Decoder): TaskType = taskTypeFromRawValue(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: TaskType) = encoder.encodeString(toRawValue(value))
}
