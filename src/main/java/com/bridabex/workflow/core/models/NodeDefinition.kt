/*
 * Serializable, value-compared description of a workflow node, carrying its type and free-form
 * JSON state.
 */
package com.bridabex.workflow.core.models

import dev.drewhamilton.poko.Poko
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Poko
@Serializable
class NodeDefinition(
    val id: String,
    val type: String,
    val name: String? = "",
    val state: JsonObject,
    val externalId: String? = null,
)
