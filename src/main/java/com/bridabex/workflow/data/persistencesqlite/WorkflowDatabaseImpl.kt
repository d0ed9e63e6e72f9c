/*
 * Implements WorkflowDatabase on top of a SqlDriver. It keeps the four column adapters and exposes
 * one query object per table, each built from this instance and the same driver. Schema describes
 * version 3 of the store. Its create method builds all five tables and six indexes for a new
 * database, and its migrate method brings older databases up to date by adding columns in version
 * steps.
 */
package com.bridabex.workflow.data.persistencesqlite

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import app.workflow.store.NodeDefinitionEntity
import app.workflow.store.NodeInstanceEntity
import app.workflow.store.WorkflowDatabase
import app.workflow.store.WorkflowDefinitionEntity
import app.workflow.store.WorkflowInstanceEntity

/**
 * The adapters are kept as internal fields next to the driver. No adapter is taken for
 * connectionEntity.
 */
internal class WorkflowDatabaseImpl(
  driver: SqlDriver,
  internal val nodeDefinitionEntityAdapter: NodeDefinitionEntity.NodeDefinitionEntityAdapter,
  internal val nodeInstanceEntityAdapter: NodeInstanceEntity.NodeInstanceEntityAdapter,
  internal val workflowDefinitionEntityAdapter: WorkflowDefinitionEntity.WorkflowDefinitionEntityAdapter,
  internal val workflowInstanceEntityAdapter: WorkflowInstanceEntity.WorkflowInstanceEntityAdapter
) : TransacterImpl(driver), WorkflowDatabase {
  /**
   * Property initializers run in declaration order after the TransacterImpl constructor. So each
   * query object receives a fully constructed transacter base and the same driver as the others.
   */
  public override val connectionEntityQueries: ConnectionEntityQueriesImpl =
      ConnectionEntityQueriesImpl(this, driver)

  public override val nodeDefinitionEntityQueries: NodeDefinitionEntityQueriesImpl =
      NodeDefinitionEntityQueriesImpl(this, driver)

  public override val nodeInstanceEntityQueries: NodeInstanceEntityQueriesImpl =
      NodeInstanceEntityQueriesImpl(this, driver)

  public override val workflowDefinitionEntityQueries: WorkflowDefinitionEntityQueriesImpl =
      WorkflowDefinitionEntityQueriesImpl(this, driver)

  public override val workflowInstanceEntityQueries: WorkflowInstanceEntityQueriesImpl =
      WorkflowInstanceEntityQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    // The version must match the highest step handled in migrate. A database built by create
    // already has every column that migrate adds, so a new database needs no migration.
    public override val version: Int
      get() = 3

    public override fun create(driver: SqlDriver): Unit {
      // This table is created before workflowDefinitionEntity even though it references that
      // table. SQLite accepts forward references at CREATE time and checks them only when rows are
      // written with foreign keys enforced. With enforcement on, deleting a definition version
      // cascades to its node definitions, connections and workflow instances, and from there to
      // their node instances.
      driver.execute(null, """
          |CREATE TABLE nodeDefinitionEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    type TEXT NOT NULL,
          |    name TEXT,
          |    definitionVersionId TEXT NOT NULL REFERENCES workflowDefinitionEntity(versionId) ON DELETE CASCADE,
          |    state TEXT NOT NULL,
          |    externalId TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE workflowInstanceEntity (
          |    id TEXT PRIMARY KEY NOT NULL,
          |    definitionVersion INTEGER NOT NULL,
          |    definitionId TEXT NOT NULL,
          |    definitionVersionId TEXT NOT NULL REFERENCES workflowDefinitionEntity(versionId) ON DELETE CASCADE,
          |    finishedDate TEXT,
          |    createdDate TEXT,
          |    updatedDate TEXT,
          |    deviceUpdatedDate TEXT,
          |    haltedDate TEXT,
          |    faultedDate TEXT,
          |    fault TEXT,
          |    deviceMetaData TEXT NOT NULL,
          |    metaData TEXT NOT NULL,
          |    scope TEXT NOT NULL,
          |    correlationId TEXT,
          |    deviceId TEXT NOT NULL,
          |    locationId TEXT,
          |    tenantId TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE nodeInstanceEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    type TEXT NOT NULL,
          |    state TEXT NOT NULL,
          |    output TEXT NOT NULL,
          |    executionStatus TEXT NOT NULL,
          |    executionDate TEXT,
          |    createdDate TEXT,
          |    sequence INTEGER NOT NULL,
          |    nodeDefinitionId TEXT NOT NULL REFERENCES nodeDefinitionEntity(id) ON DELETE CASCADE,
          |    workflowInstanceId TEXT NOT NULL REFERENCES workflowInstanceEntity(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Without a primary key or unique constraint, inserting the same fromNodeId, toNodeId and
      // outcome twice keeps both rows.
      driver.execute(null, """
          |CREATE TABLE connectionEntity (
          |    fromNodeId TEXT NOT NULL,
          |    toNodeId TEXT NOT NULL,
          |    definitionVersionId TEXT NOT NULL REFERENCES workflowDefinitionEntity(versionId) ON DELETE CASCADE,
          |    outcome TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE workflowDefinitionEntity (
          |    versionId TEXT NOT NULL PRIMARY KEY,
          |    version INTEGER NOT NULL,
          |    definitionId TEXT NOT NULL,
          |    name TEXT NOT NULL DEFAULT "",
          |    description TEXT DEFAULT "",
          |    createdDate TEXT NOT NULL,
          |    updatedDate TEXT,
          |    variables TEXT,
          |    externalId TEXT
          |)
          """.trimMargin(), 0)
      // The indexes come after all CREATE TABLE statements, so every table they name already
      // exists.
      driver.execute(null,
          "CREATE INDEX idx_workflowInstanceEntity_correlationId ON workflowInstanceEntity(correlationId)",
          0)
      driver.execute(null,
          "CREATE INDEX idx_workflowInstanceEntity_definitionVersionId ON workflowInstanceEntity(definitionVersionId)",
          0)
      driver.execute(null,
          "CREATE INDEX idx_workflowInstanceEntity_deviceUpdatedDate ON workflowInstanceEntity(deviceUpdatedDate)",
          0)
      driver.execute(null,
          "CREATE INDEX idx_nodeInstanceEntity_workflowInstanceId ON nodeInstanceEntity(workflowInstanceId)",
          0)
      driver.execute(null,
          "CREATE INDEX idx_nodeInstanceEntity_executionStatus ON nodeInstanceEntity(executionStatus)",
          0)
      driver.execute(null, "CREATE INDEX idx_nodeInstanceEntity_type ON nodeInstanceEntity(type)",
          0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int,
    ): Unit {
      // Each version check is tested on its own, so steps add up. For example, going from 1 to 3
      // runs both blocks in order, while going from 2 to 3 runs only the second block. SQLite
      // matches table names without regard to case, so WorkflowDefinitionEntity refers to
      // workflowDefinitionEntity.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, "ALTER TABLE WorkflowDefinitionEntity ADD COLUMN variables TEXT", 0)
      }
      if (oldVersion <= 2 && newVersion > 2) {
        // The added columns have no default, so rows that already exist read NULL for externalId
        // after the upgrade.
        driver.execute(null, "ALTER TABLE NodeDefinitionEntity ADD COLUMN externalId TEXT", 0)
        driver.execute(null, "ALTER TABLE WorkflowDefinitionEntity ADD COLUMN externalId TEXT", 0)
      }
    }
  }
}
