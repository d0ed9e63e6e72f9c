/*
 * Stores workflow definition versions in SQLite through the Koin-injected WorkflowDatabase and
 * rebuilds them on read. save runs upsertVersion inside one transaction. upsertVersion writes or
 * updates the version row, then brings its node and connection rows in line with the given lists
 * by inserting, updating and deleting. load reads the version row, its nodes (decoding their JSON
 * state) and its connections, and sets isLatest by comparing against the row selectLatestVersion
 * returns for the same definition. loadLatestVersion finds that latest row's version id and hands
 * it to load.
 */
package com.bridabex.workflow.persistence.sqliteStores

import app.workflow.store.ConnectionEntity
import app.workflow.store.NodeDefinitionEntity
import app.workflow.store.WorkflowDatabase
import app.workflow.store.WorkflowDefinitionEntity
import app.db.adapters.toInstantString
import app.workflow.model.NodeDefinitionId
import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.models.ConnectionDefinition
import com.bridabex.workflow.core.models.NodeDefinition
import com.bridabex.workflow.core.models.WorkflowDefinitionVersion
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import workflow.definition.WorkflowDefinitionVersionStore

internal class SqliteWorkflowDefinitionStore : WorkflowDefinitionVersionStore, KoinComponent {
    /**
     * Resolved lazily by Koin on first access, so the WorkflowDatabase single must be registered
     * before any store method runs.
     */
    private val database by inject<WorkflowDatabase>()
    private val json = WEDefaultJson

    /**
     * The transaction makes the version row and its node and connection changes commit together; a
     * failing write rolls all of them back.
     */
    override fun save(workflowDefinitionVersion: WorkflowDefinitionVersion) {
        database.transaction {
            upsertVersion(workflowDefinitionVersion)
        }
    }

    /**
     * Returns null when no row has this version id; otherwise nodes and connections are read as
     * separate queries keyed by the row's version id.
     */
    override fun load(versionId: String): WorkflowDefinitionVersion? {
        val workflowDefinitionEntity = database.workflowDefinitionEntityQueries.selectByVersionId(versionId).executeAsOneOrNull() ?: return null
        // Node state is kept as JSON text, and stored text that is not a JSON object makes
        // decoding throw.
        val nodes = database.nodeDefinitionEntityQueries.selectByWorkflowDefinitionVersionId(workflowDefinitionEntity.versionId)
            .executeAsList()
            .map { entity ->
                NodeDefinition(
                    id = entity.id.nodeId,
                    externalId = entity.externalId,
                    type = entity.type,
                    name = entity.name,
                    state = json.decodeFromString<JsonObject>(entity.state),
                )
            }
        val connections = database.connectionEntityQueries.selectByWorkflowDefinitionVersionId(workflowDefinitionEntity.versionId)
            .executeAsList()
            .map { entity ->
                ConnectionDefinition(
                    sourceNodeId = entity.fromNodeId,
                    outcome = entity.outcome,
                    destinationNodeId = entity.toNodeId,
                )
            }
        // The row just read belongs to this definition, so executeAsOne finds at least that one;
        // isLatest compares version numbers, not ids.
        val latestVersion =
            database.workflowDefinitionEntityQueries.selectLatestVersion(workflowDefinitionEntity.definitionId)
                .executeAsOne()
        // Example: with versions 1, 2 and 3 stored for one definition, loading version 2 gives
        // isLatest false. A null variables column becomes an empty list.
        return WorkflowDefinitionVersion(
            id = workflowDefinitionEntity.versionId,
            externalId = workflowDefinitionEntity.externalId,
            definitionId = workflowDefinitionEntity.definitionId,
            version = workflowDefinitionEntity.version,
            name = workflowDefinitionEntity.name,
            description = workflowDefinitionEntity.description,
            nodeDefinitions = nodes,
            connections = connections,
            isLatest = latestVersion.version == workflowDefinitionEntity.version,
            createdDate = workflowDefinitionEntity.createdDate.instant,
            updatedDate = workflowDefinitionEntity.updatedDate?.instant,
            variables = workflowDefinitionEntity.variables ?: emptyList(),
        )
    }

    /**
     * Takes two reads: the latest row here, then load fetches the same row again by its id.
     */
    override fun loadLatestVersion(definitionId: String): WorkflowDefinitionVersion? {
        val latestVersion = database.workflowDefinitionEntityQueries.selectLatestVersion(definitionId).executeAsOneOrNull()
        return if (latestVersion != null) {
            load(latestVersion.versionId)
        } else {
            null
        }
    }

    /**
     * Looks up the row by definition id and version number, not by version id. Example: with row
     * "a" stored as version 2, saving a version with id "b" and version 2 updates row "a", and
     * nodes and connections are synced under "a".
     */
    private fun upsertVersion(version: WorkflowDefinitionVersion) {
        val existing =
            database.workflowDefinitionEntityQueries.selectByDefinitionVersionAndDefinitionId(version.definitionId, version.version)
                .executeAsOneOrNull()
        // An existing row keeps its stored version id; nodes and connections follow that id.
        val storedVersionId = existing?.versionId ?: version.id

        if (existing != null) {
            // Only name, description and updatedDate change here. The version number, createdDate,
            // variables and externalId keep the values written at first insert.
            database.workflowDefinitionEntityQueries.update(
                name = version.name,
                description = version.description,
                updatedDate = version.updatedDate?.let { it.toInstantString() },
                versionId = storedVersionId,
            )
        } else {
            database.workflowDefinitionEntityQueries.insert(
                WorkflowDefinitionEntity(
                    versionId = version.id,
                    version = version.version,
                    definitionId = version.definitionId,
                    name = version.name,
                    description = version.description,
                    createdDate = version.createdDate.toInstantString(),
                    updatedDate = version.updatedDate?.let { it.toInstantString() },
                    variables = version.variables,
                    externalId = version.externalId,
                ),
            )
        }

        // Both syncs use the stored version id, so child rows stay attached to the row that
        // actually exists.
        syncNodes(version.nodeDefinitions, storedVersionId)
        syncConnections(version.connections, storedVersionId)
    }

    /**
     * A connection's identity is its source, destination and outcome together, and nothing is
     * updated in place. A changed outcome becomes an insert of the new triple plus a delete of the
     * old one.
     */
    private fun syncConnections(
        connections: List<ConnectionDefinition>,
        versionId: String,
    ) {
        val connectionQueries = database.connectionEntityQueries
        val existing = connectionQueries.selectByWorkflowDefinitionVersionId(versionId).executeAsList()

        connections.forEach { connection ->
            val exists = existing.any { it.fromNodeId == connection.sourceNodeId && it.toNodeId == connection.destinationNodeId && it.outcome == connection.outcome }
            if (!exists) {
                connectionQueries.insert(
                    ConnectionEntity(
                        connection.sourceNodeId,
                        connection.destinationNodeId,
                        versionId,
                        connection.outcome,
                    ),
                )
            }
        }

        // Deletes compare against the snapshot read before the inserts, so rows inserted above are
        // never removed. Example: stored A→B "ok" with input A→C "ok" inserts A→C and deletes A→B.
        existing.filter { existingConn ->
            connections.none { it.sourceNodeId == existingConn.fromNodeId && it.destinationNodeId == existingConn.toNodeId && it.outcome == existingConn.outcome }
        }.forEach { toDelete ->
            connectionQueries.delete(toDelete.fromNodeId, toDelete.toNodeId, versionId, toDelete.outcome)
        }
    }

    /**
     * Nodes are keyed by the node id paired with the version id. Stored nodes get all their fields
     * overwritten, new ones are inserted, and stored ones missing from the input are deleted.
     */
    private fun syncNodes(
        nodes: List<NodeDefinition>,
        versionId: String,
    ) {
        val nodeQueries = database.nodeDefinitionEntityQueries
        val existing = nodeQueries.selectByWorkflowDefinitionVersionId(versionId).executeAsList()
        // The map gives direct membership checks on the composite id during the loop below.
        val existingMap = existing.associateBy { it.id }

        nodes.forEach { node ->
            val nodeDefinitionId = NodeDefinitionId(node.id, versionId)
            if (existingMap.containsKey(nodeDefinitionId)) {
                nodeQueries.update(
                    externalId = node.externalId,
                    type = node.type,
                    name = node.name,
                    state = json.encodeToString(node.state),
                    id = nodeDefinitionId,
                )
            } else {
                nodeQueries.insert(
                    NodeDefinitionEntity(
                        nodeDefinitionId,
                        node.type,
                        node.name,
                        versionId,
                        json.encodeToString(node.state),
                        node.externalId,
                    ),
                )
            }
        }

        // Works from the pre-insert snapshot, so nodes inserted in this call are never candidates
        // for deletion.
        existingMap.values.filter { existingNode ->
            nodes.none { NodeDefinitionId(it.id, versionId) == existingNode.id }
        }.forEach { nodeToDelete ->
            nodeQueries.delete(nodeToDelete.id)
        }
    }
}
