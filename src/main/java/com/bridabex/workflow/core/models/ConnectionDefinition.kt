/*
 * Serializable edge between two nodes, optionally labelled with an outcome.
 */
package com.bridabex.workflow.core.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The node ids are stored under the JSON keys sourceActivityId and destinationActivityId; outcome
 * defaults to null.
 */
@Serializable
data class ConnectionDefinition(
    @SerialName("sourceActivityId")
    val sourceNodeId: String,

    val outcome: String? = null,

    @SerialName("destinationActivityId")
    val destinationNodeId: String
)
