/*
 * Groups one runtime node's definition, mutable state and output, status, dates, sequence,
 * variables and node list; status, dates, sequence and the list stay reassignable.
 */
package com.bridabex.workflow.core.runtime.models

import com.bridabex.workflow.core.models.NodeDefinition
import com.bridabex.workflow.core.models.Variable
import kotlinx.datetime.Instant

data class NodeProperties internal constructor(
    val id: String,
    val nodeDefinition: NodeDefinition,
    val state: MutableJsonObject,
    val output: MutableJsonObject,
    var executionStatus: Node.Status,
    var completedDate: Instant?,
    var createdDate: Instant?,
    var sequence: Int,
    val variables: List<Variable>?,
    var nodes: List<Node>,
)
