/*
 * Builds runtime Node objects by filling a NodeProperties bundle and passing it to an injected
 * NodeRegistry. One path creates a fresh node from a definition. The other rebuilds a node from a
 * stored NodeInstance and keeps its id, state, output, status, dates and sequence.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.utils.uuid
import com.bridabex.workflow.core.models.NodeDefinition
import com.bridabex.workflow.core.models.NodeInstance
import com.bridabex.workflow.core.models.Variable
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import kotlinx.datetime.Clock
import kotlinx.serialization.json.JsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class NodeFactory : KoinComponent {

    /**
     * Koin resolves this lazily on first use, so a NodeRegistry must be registered before create
     * is called.
     */
    private val creator: NodeRegistry by inject()

    fun create(
        nodeDefinition: NodeDefinition,
        sequence: Int,
        variables: List<Variable>?,
        nodes: List<Node>
    ): Node {
        // A fresh node gets a new id, state seeded from the definition, empty output, Blocked
        // status, no completion date, and a creation time from the Koin-provided Clock.
        val nodeProperties = NodeProperties(
            uuid(),
            nodeDefinition,
            MutableJsonObject(nodeDefinition.state),
            MutableJsonObject(JsonObject(emptyMap())),
            Node.Status.Blocked,
            null,
            get<Clock>().now(),
            sequence,
            variables,
            nodes
        )
        return creator.create(nodeProperties)
    }

    fun create(
        nodeInstance: NodeInstance,
        nodeDefinition: NodeDefinition,
        variables: List<Variable>?,
        nodes: List<Node>
    ): Node {
        // Throws IllegalArgumentException when the instance belongs to a different definition.
        require(nodeInstance.nodeDefinitionId == nodeDefinition.id)
        val nodeProperties = NodeProperties(
            nodeInstance.id,
            nodeDefinition,
            MutableJsonObject(nodeInstance.state),
            MutableJsonObject(nodeInstance.output),
            nodeInstance.executionStatus,
            nodeInstance.completedDate,
            nodeInstance.createdDate,
            nodeInstance.sequence,
            variables,
            nodes
        )
        return creator.create(nodeProperties)
    }
}
