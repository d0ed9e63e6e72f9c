@file:JvmName("DatabaseAdapters")

package app.db.adapters

import app.workflow.model.DatabaseInstant
import app.workflow.model.NodeDefinitionId
import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

/**
 * Keeps a DatabaseInstant as ISO-8601 text.
 */
val instantStringAdapter = object : ColumnAdapter<DatabaseInstant, String> {
    override fun decode(databaseValue: String): DatabaseInstant = DatabaseInstant(Instant.parse(databaseValue))

    override fun encode(value: DatabaseInstant): String = value.instant.toString()
}

/**
 * Keeps a NodeDefinitionId as "nodeId#_#versionId".
 */
val nodeDefinitionIdAdapter = object : ColumnAdapter<NodeDefinitionId, String> {
    override fun decode(databaseValue: String): NodeDefinitionId {
        val components = databaseValue.split("#_#")
        return NodeDefinitionId(nodeId = components[0], versionId = components[1])
    }

    override fun encode(value: NodeDefinitionId): String = "${value.nodeId}#_#${value.versionId}"
}

fun Instant.toInstantString(): DatabaseInstant = DatabaseInstant(this)
