/*
 * Builds a WorkflowDatabase on a given SqlDriver and attaches the column adapters that turn the
 * generated entities' typed columns into storable values. Date columns go through
 * instantStringAdapter and node definition ids through nodeDefinitionIdAdapter. Workflow
 * definition variables are stored as JSON text made with WEDefaultJson. The caller supplies the
 * driver, and the function keeps no state between calls.
 */
package com.bridabex.workflow.persistence.sqliteStores

import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.db.SqlDriver
import app.db.adapters.instantStringAdapter
import app.db.adapters.nodeDefinitionIdAdapter
import app.workflow.store.NodeDefinitionEntity
import app.workflow.store.NodeInstanceEntity
import app.workflow.store.WorkflowDatabase
import app.workflow.store.WorkflowDefinitionEntity
import app.workflow.store.WorkflowInstanceEntity
import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.models.Variable
import kotlinx.datetime.Instant
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Stores an Instant as epoch milliseconds in a Double column; decode drops any fractional part
 * with toLong, so a stored 1500.9 reads back as 1500 ms after the epoch.
 */
private val epochMillisAdapter = object : ColumnAdapter<Instant, Double> {
    override fun decode(databaseValue: Double): Instant = Instant.fromEpochMilliseconds(databaseValue.toLong())

    override fun encode(value: Instant): Double = value.toEpochMilliseconds().toDouble()
}

/**
 * Each call builds fresh adapter objects and a fresh WorkflowDatabase over the driver it is given.
 */
fun WorkflowDatabase.Companion.create(
    driver: SqlDriver
): WorkflowDatabase {

    val json = WEDefaultJson

    val nodeInstanceEntityAdapters = NodeInstanceEntity.NodeInstanceEntityAdapter(
        executionDateAdapter = instantStringAdapter,
        createdDateAdapter = instantStringAdapter,
        nodeDefinitionIdAdapter = nodeDefinitionIdAdapter
    )

    val workflowInstanceEntityAdapters = WorkflowInstanceEntity.WorkflowInstanceEntityAdapter(
        updatedDateAdapter = instantStringAdapter,
        createdDateAdapter = instantStringAdapter,
        deviceUpdatedDateAdapter = instantStringAdapter,
        finishedDateAdapter = instantStringAdapter,
        haltedDateAdapter = instantStringAdapter,
        faultedDateAdapter = instantStringAdapter,
    )

    // Serializes the whole variable list into one JSON string, so an empty list is written as [];
    // a malformed stored string makes decode throw a SerializationException.
    val variablesAdapter = object : ColumnAdapter<List<Variable>, String> {
        override fun decode(databaseValue: String): List<Variable> {
            return json.decodeFromString(databaseValue)
        }

        override fun encode(value: List<Variable>): String {
            return json.encodeToString(value)
        }
    }

    val workflowAdapters = WorkflowDefinitionEntity.WorkflowDefinitionEntityAdapter(
        updatedDateAdapter = instantStringAdapter,
        createdDateAdapter = instantStringAdapter,
        variablesAdapter = variablesAdapter
    )


    // The node definition table only needs its id column adapted, so its adapter is built inline
    // here rather than held in a local.
    val workflowDatabaseFactory = WorkflowDatabase(
        driver = driver,
        nodeDefinitionEntityAdapter = NodeDefinitionEntity.NodeDefinitionEntityAdapter(
            idAdapter = nodeDefinitionIdAdapter
        ),
        nodeInstanceEntityAdapter = nodeInstanceEntityAdapters,
        workflowDefinitionEntityAdapter = workflowAdapters,
        workflowInstanceEntityAdapter = workflowInstanceEntityAdapters

    )
    return workflowDatabaseFactory
}
