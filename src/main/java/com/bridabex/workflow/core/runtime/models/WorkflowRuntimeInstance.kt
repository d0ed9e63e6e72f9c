/*
 * Holds the live state of one workflow run: its definition version, dates, device and scope data,
 * faults and the mutable list of runtime nodes. Status filters pick out blocked and executed
 * nodes, and toInstance copies the whole state into a WorkflowInstance. newNodes builds nodes for
 * the definitions that match a predicate and numbers them after the highest existing sequence. It
 * returns those nodes without adding them to nodes.
 */
package com.bridabex.workflow.core.runtime.models

import com.bridabex.workflow.core.models.DeviceMetadata
import com.bridabex.workflow.core.models.NodeDefinition
import com.bridabex.workflow.core.models.WorkflowDefinitionVersion
import com.bridabex.workflow.core.models.WorkflowFault
import com.bridabex.workflow.core.models.WorkflowInstance
import com.bridabex.workflow.core.runtime.NodeFactory
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonObject

class WorkflowRuntimeInstance(
    val instanceId: String,
    val workflowDefinitionVersion: WorkflowDefinitionVersion,
    var finishedDate: Instant?,
    val createdDate: Instant?,
    var updatedDate: Instant?,
    var deviceUpdatedDate: Instant?,
    var haltedDate: Instant?,
    var faultedDate: Instant?,
    val scope: WorkflowExecutionScope,
    val deviceMetaData: DeviceMetadata,
    var metaData: JsonObject,
    val correlationId: String?,
    val tenantId: String?,
    val locationId: String?,
    val nodes: MutableList<Node>,
    var fault: List<WorkflowFault>?
) {
    internal fun blockedNodes(): List<Node> =
        nodes.filter { it.executionStatus == Node.Status.Blocked }

    internal fun executedNodes(): List<Node> =
        nodes.filter { it.executionStatus == Node.Status.Executed }

    /**
     * Each node is converted through its own toInstance. The definition id, version and version id
     * come from workflowDefinitionVersion, and deviceId comes from deviceMetaData.
     */
    fun toInstance(): WorkflowInstance = WorkflowInstance(
        instanceId = instanceId,
        definitionId = workflowDefinitionVersion.definitionId,
        definitionVersion = workflowDefinitionVersion.version,
        definitionVersionId = workflowDefinitionVersion.id,
        tenantId = tenantId,
        locationId = locationId,
        deviceId = deviceMetaData.id,
        correlationId = correlationId,
        createdDate = createdDate,
        updatedDate = updatedDate,
        deviceUpdatedDate = deviceUpdatedDate,
        finishedDate = finishedDate,
        haltedDate = haltedDate,
        faultedDate = faultedDate,
        scope = scope,
        nodes = nodes.map { it.toInstance() },
        fault = fault,
        deviceMetaData = deviceMetaData,
        metaData = metaData
    )

    /**
     * Uses every node definition of this run's version as the candidates.
     */
    internal fun newNodes(predicate: (nodeDefinition: NodeDefinition) -> Boolean): List<Node> {
        return newNodes(workflowDefinitionVersion.nodeDefinitions, predicate)
    }

    internal fun newNodes(
        nodeDefinitions: List<NodeDefinition>,
        predicate: (nodeDefinition: NodeDefinition) -> Boolean
    ): List<Node> {
        val nodeFactory = NodeFactory()
        // New nodes continue numbering after the highest existing sequence
        var currentMaxSequence = nodes.maxOfOrNull { it.sequence } ?: -1

        // Example: existing sequences 0, 1 and 4 with two matching definitions give new sequences
        // 5 and 6. With no nodes, they get 0 and 1.
        return nodeDefinitions.filter(predicate)
            .map { node ->
                currentMaxSequence += 1
                // The factory gets the current nodes list, which holds none of the nodes built in
                // this call.
                nodeFactory.create(node, currentMaxSequence, workflowDefinitionVersion.variables, nodes)
            }
    }
}
