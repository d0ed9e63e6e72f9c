/*
 * Serializes ChecklistGroupingMethod with kotlinx.serialization as a single string. It uses the
 * same codes as the database adapter, so an unknown code survives a decode and encode round trip
 * as NotSupported.
 */
package com.bridabex.nomeMp.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object ChecklistGroupingMethodSerializer : KSerializer<ChecklistGroupingMethod> {
  /**
   * A primitive STRING descriptor lets formats such as JSON write a bare string value.
   */
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("ChecklistGroupingMethodSerializer", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: ChecklistGroupingMethod) {
    encoder.encodeString(value.toRawValue())
  }

  override fun deserialize(decoder: Decoder): ChecklistGroupingMethod {
    return fromRawValue(decoder.decodeString())
  }
}
