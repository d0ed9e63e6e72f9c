/*
 * Persists workflow instances and their node instances in WorkflowDatabase and reads them back by
 * correlation id. save runs saveInstance inside a transaction, which writes one instance row and
 * then one row per node. Loading takes the reverse path: it fetches the instance rows, then each
 * instance's nodes, and rebuilds the model through toWorkflowInstance. Scope, fault, metadata,
 * node state and output are stored as JSON text from the shared WEDefaultJson, and dates are
 * stored as strings.
 */
package com.bridabex.workflow.persistence.sqliteStores

import app.workflow.model.NodeDefinitionId
import app.db.adapters.toInstantString
import app.workflow.store.NodeInstanceEntity
import app.workflow.store.WorkflowDatabase
import app.workflow.store.WorkflowInstanceEntity
import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.models.DeviceMetadata
import com.bridabex.workflow.core.models.NodeInstance
import com.bridabex.workflow.core.models.WorkflowFault
import com.bridabex.workflow.core.models.WorkflowInstance
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import workflow.definition.WorkflowInstanceStore

/**
 * Takes no constructor parameters because the database is resolved from Koin, so a
 * WorkflowDatabase must be registered before the first save or load.
 */
class SqliteWorkflowInstanceStore(): WorkflowInstanceStore, KoinComponent {

    /**
     * inject resolves lazily, so the Koin lookup happens on the first database access and not at
     * construction.
     */
    private val databaseLazy by inject<WorkflowDatabase>()
    private val database: WorkflowDatabase
        get() = databaseLazy


    private val json = WEDefaultJson

    /**
     * Called only from save, so it always runs inside that transaction. Null dates and a null
     * fault stay null in the row, while scope and both metadata fields are always JSON-encoded.
     */
    private fun saveInstance(
        instance: WorkflowInstance
    ) {
        val workflowEntity = WorkflowInstanceEntity(
            id = instance.instanceId,
            definitionVersion = instance.definitionVersion,
            definitionId = instance.definitionId,
            definitionVersionId = instance.definitionVersionId,
            finishedDate = instance.finishedDate?.toInstantString(),
            createdDate = instance.createdDate?.toInstantString(),
            updatedDate = instance.updatedDate?.toInstantString(),
            deviceUpdatedDate = instance.deviceUpdatedDate?.toInstantString(),
            haltedDate = instance.haltedDate?.toInstantString(),
            faultedDate = instance.faultedDate?.toInstantString(),
            fault = instance.fault?.let { json.encodeToString(it) },
            scope = json.encodeToString(instance.scope),
            correlationId = instance.correlationId,
            deviceId = instance.deviceId,
            locationId = instance.locationId,
            tenantId = instance.tenantId,
            deviceMetaData = json.encodeToString(instance.deviceMetaData),
            metaData = json.encodeToString(instance.metaData),
        )
        // The instance row is written before its nodes, so the parent row already exists when node
        // rows that point to it through workflowInstanceId are inserted.
        database.workflowInstanceEntityQueries.insert(workflowEntity)

        // insert all nodes associated with this instance
        instance.nodes.map { nodeInstance ->

            val nodeInstanceEntity = NodeInstanceEntity(
                id = nodeInstance.id,
                nodeDefinitionId = NodeDefinitionId(
                    nodeId = nodeInstance.nodeDefinitionId,
                    versionId = instance.definitionVersionId
                ),
                type = nodeInstance.type,
                workflowInstanceId = instance.instanceId,
                state = json.encodeToString(nodeInstance.state),
                output = json.encodeToString(nodeInstance.output),
                executionDate = nodeInstance.completedDate?.toInstantString(),
                createdDate = nodeInstance.createdDate?.toInstantString(),
                sequence = nodeInstance.sequence,
                executionStatus = nodeInstance.executionStatus.name,
            )

            // Each node's definition id pairs its node id with the instance's definitionVersionId,
            // and its status is stored as the enum constant's name.
            database.nodeInstanceEntityQueries.insert(nodeInstanceEntity)

            nodeInstanceEntity
        }
    }

    private fun loadNodeInstances(
        instanceId: String
    ): List<NodeInstance> {
        // Rows keep the order the query returns. A status string is mapped back with
        // Node.Status.valueOf, which throws IllegalArgumentException for a name that matches no
        // constant. Only nodeId is kept from the stored definition id.
        val nodes = database.nodeInstanceEntityQueries.selectAllByWorkflowInstanceId(instanceId)
            .executeAsList()
            .map { nodeInstance ->
                NodeInstance(
                    id = nodeInstance.id,
                    nodeDefinitionId = nodeInstance.nodeDefinitionId.nodeId,
                    type = nodeInstance.type,
                    state = json.decodeFromString(nodeInstance.state),
                    output = json.decodeFromString(nodeInstance.output),
                    executionStatus = Node.Status.valueOf(nodeInstance.executionStatus),
                    completedDate = nodeInstance.executionDate?.instant,
                    createdDate = nodeInstance.createdDate?.instant,
                    sequence = nodeInstance.sequence
                )
            }
        return nodes

    }

    /**
     * Because of the transaction, the instance row and all its node rows commit together, and an
     * exception from any insert rolls back every row written by this call.
     */
    override fun save(
        workflowInstance: WorkflowInstance
    ) {

        database.transaction {
            saveInstance(instance = workflowInstance)
        }
    }

    /**
     * Returns an empty list when no instance matches. Nodes are loaded with one extra query per
     * instance, so two matching instances take three queries in all.
     */
    override fun loadInstancesWithCorrelationId(correlationId: String): List<WorkflowInstance> {
        val workflow = database
            .workflowInstanceEntityQueries
            .selectByCorrelationId(
                correlationId = correlationId
            )
            .executeAsList()
            .map { workflow ->
                val nodes = loadNodeInstances(workflow.id)

                workflow.toWorkflowInstance(
                    nodes = nodes
                )

            }
        return workflow
    }

    /**
     * Reverses saveInstance: string dates map back through .instant and null stays null. fault is
     * decoded only when a value was stored, and decoding throws if the stored JSON doesn't fit the
     * model.
     */
    private fun WorkflowInstanceEntity.toWorkflowInstance(
        nodes: List<NodeInstance>
    ): WorkflowInstance {

        return WorkflowInstance(
            instanceId = this.id,
            definitionId = this.definitionId,
            definitionVersion = this.definitionVersion,
            definitionVersionId = this.definitionVersionId,
            finishedDate = this.finishedDate?.instant,
            faultedDate = this.faultedDate?.instant,
            scope = json.decodeFromString(this.scope),
            createdDate = this.createdDate?.instant,
            updatedDate = this.updatedDate?.instant,
            deviceUpdatedDate = this.deviceUpdatedDate?.instant,
            haltedDate = this.haltedDate?.instant,
            deviceMetaData = json.decodeFromString(this.deviceMetaData),
            correlationId = this.correlationId,
            deviceId = this.deviceId,
            locationId = this.locationId,
            tenantId = this.tenantId,
            metaData = json.decodeFromString(this.metaData),
            nodes = nodes,
            fault = fault?.let { json.decodeFromString(it) }
        )
    }


}
