/*
 * Builds WorkflowRuntimeInstance objects, either by restoring a stored WorkflowInstance against
 * its definition version or by starting a fresh run with no nodes. Restoring turns each stored
 * node instance into a runtime Node through NodeFactory, matching it to its NodeDefinition by id,
 * and then gives every node the list of its siblings. Starting fresh reads the current time and
 * the device metadata from the Koin container, so those bindings must be present before the second
 * create is called.
 */
package com.bridabex.workflow.core.runtime

import koin.aware.KoinAware
import com.bridabex.koin.aware.get
import com.bridabex.workflow.core.models.DeviceMetadata
import com.bridabex.workflow.core.models.NodeDefinition
import com.bridabex.workflow.core.models.WorkflowDefinitionVersion
import com.bridabex.workflow.core.models.WorkflowInstance
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionScope
import com.bridabex.workflow.core.runtime.models.WorkflowRuntimeInstance
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonObject

class WorkflowFactory : KoinAware {

    private val nodeFactory: NodeFactory = NodeFactory()

    fun create(
        workflowInstance: WorkflowInstance,
        workflowDefinitionVersion: WorkflowDefinitionVersion
    ): WorkflowRuntimeInstance {
        // Fails with IllegalArgumentException when the instance was saved under a different
        // definition id or version than the one supplied.
        require(
            workflowDefinitionVersion.definitionId == workflowInstance.definitionId &&
                    workflowDefinitionVersion.version == workflowInstance.definitionVersion
        )

        val nodes: MutableList<Node> = workflowInstance.nodes.map { nodeInstance ->
            val nodeDefinition: NodeDefinition = workflowDefinitionVersion.nodeDefinitions.first {
                nodeInstance.nodeDefinitionId == it.id
            }
            nodeFactory.create(
                nodeInstance = nodeInstance, nodeDefinition = nodeDefinition,
                variables = workflowDefinitionVersion.variables,
                nodes = emptyList(),
            )
        }.toMutableList()
        // Each node gets every other node of the workflow
        nodes.forEach { node: Node ->
            node.nodeProperties.nodes = nodes.filter { it.id != node.id }
        }

        // Each restored instance gets a new empty execution scope rather than one carried over
        // from the stored instance.
        return WorkflowRuntimeInstance(
            instanceId = workflowInstance.instanceId,
            workflowDefinitionVersion = workflowDefinitionVersion,
            finishedDate = workflowInstance.finishedDate,
            createdDate = workflowInstance.createdDate,
            updatedDate = workflowInstance.updatedDate,
            deviceUpdatedDate = workflowInstance.deviceUpdatedDate,
            haltedDate = workflowInstance.haltedDate,
            faultedDate = workflowInstance.faultedDate,
            scope = WorkflowExecutionScope(),
            deviceMetaData = workflowInstance.deviceMetaData,
            metaData = workflowInstance.metaData,
            correlationId = workflowInstance.correlationId,
            tenantId = workflowInstance.tenantId,
            locationId = workflowInstance.locationId,
            nodes = nodes,
            fault = workflowInstance.fault,
        )
    }

    fun create(
        instanceId: String,
        workflowDefinitionVersion: WorkflowDefinitionVersion,
        metadata: JsonObject,
        correlationId: String?,
        tenantId: String?,
        locationId: String?,
    ): WorkflowRuntimeInstance {
        // The created, updated and device-updated dates all take this one instant, so a new
        // instance starts with three equal timestamps.
        val now: Instant = get<Clock>().now()

        return WorkflowRuntimeInstance(
            instanceId = instanceId,
            workflowDefinitionVersion = workflowDefinitionVersion,
            finishedDate = null,
            createdDate = now,
            updatedDate = now,
            deviceUpdatedDate = now,
            haltedDate = null,
            faultedDate = null,
            scope = WorkflowExecutionScope(),
            metaData = metadata,
            deviceMetaData = get<DeviceMetadata>(),
            correlationId = correlationId,
            tenantId = tenantId,
            locationId = locationId,
            nodes = mutableListOf(),
            fault = emptyList(),
        )
    }
}
