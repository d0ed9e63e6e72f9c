/*
 * Provides the tag-and-payload descriptor shape that AnyValueSerializer borrows.
 */
package com.bridabex.utils

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class AnyValueSurrogate(
    val type: String,
    @Contextual val value: Any?,
)
