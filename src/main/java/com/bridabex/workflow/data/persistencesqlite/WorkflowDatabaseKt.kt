/*
 * Gives callers the schema and a way to build a database through the WorkflowDatabase class
 * reference, without naming the internal implementation. For example,
 * WorkflowDatabase::class.schema can be handed to a driver to create or migrate the store, and
 * WorkflowDatabase::class.newInstance(driver, adapters…) returns a WorkflowDatabaseImpl.
 */
package com.bridabex.workflow.data.persistencesqlite

import com.squareup.sqldelight.db.SqlDriver
import app.workflow.store.NodeDefinitionEntity
import app.workflow.store.NodeInstanceEntity
import app.workflow.store.WorkflowDatabase
import app.workflow.store.WorkflowDefinitionEntity
import app.workflow.store.WorkflowInstanceEntity
import kotlin.reflect.KClass

public val KClass<WorkflowDatabase>.schema: SqlDriver.Schema
  get() = WorkflowDatabaseImpl.Schema

/**
 * Passes the driver and the four adapters straight to the constructor, in the same order.
 */
public fun KClass<WorkflowDatabase>.newInstance(
  driver: SqlDriver,
  nodeDefinitionEntityAdapter: NodeDefinitionEntity.NodeDefinitionEntityAdapter,
  nodeInstanceEntityAdapter: NodeInstanceEntity.NodeInstanceEntityAdapter,
  workflowDefinitionEntityAdapter: WorkflowDefinitionEntity.WorkflowDefinitionEntityAdapter,
  workflowInstanceEntityAdapter: WorkflowInstanceEntity.WorkflowInstanceEntityAdapter,
): WorkflowDatabase = WorkflowDatabaseImpl(driver, nodeDefinitionEntityAdapter,
    nodeInstanceEntityAdapter, workflowDefinitionEntityAdapter, workflowInstanceEntityAdapter)
