/*
 * Serializable record of one node run, linking to its definition and holding state, output,
 * status, timestamps and sequence number.
 */
package com.bridabex.workflow.core.models

import com.bridabex.utils.InstantSerializer
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.datetime.Instant
import dev.drewhamilton.poko.Poko
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Poko generates value-based equals, hashCode and toString, and nodeDefinitionId is read and
 * written under the JSON key activityId.
 */
@Poko
@Serializable
class NodeInstance(
    val id: String,
    @SerialName("activityId") val nodeDefinitionId: String,
    val type: String,
    val state: JsonObject,
    val output: JsonObject,
    val executionStatus: Node.Status,
    @Serializable(with = InstantSerializer::class)
    val completedDate: Instant?,
    val createdDate: Instant?,
    val sequence: Int,
)
