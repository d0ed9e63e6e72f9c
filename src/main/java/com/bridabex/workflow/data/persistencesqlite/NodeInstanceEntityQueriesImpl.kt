/*
 * Reads and writes node instance rows in SQLite through a SqlDelight driver. The insert method
 * writes one full row, then tells the registered queries that the table changed. The select path
 * returns a lazy Query: its inner class runs the SQL on execute, and a mapper turns each cursor
 * row into typed values. Date and node-definition columns pass through the database's column
 * adapters in both directions. The listener lists below are the state shared between writes and
 * reads.
 */
package com.bridabex.workflow.data.persistencesqlite

import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.workflow.model.DatabaseInstant
import app.workflow.model.NodeDefinitionId
import app.workflow.store.NodeInstanceEntity
import app.workflow.store.NodeInstanceEntityQueries
import com.squareup.sqldelight.TransacterImpl

internal class NodeInstanceEntityQueriesImpl public constructor(
  private val database: WorkflowDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), NodeInstanceEntityQueries {
  /**
   * Queries made by the inner query class use this list for their listeners, and insert notifies
   * it, so live queries re-run after a write.
   */
  internal val selectAllByWorkflowInstanceId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * insert notifies this list after every write.
   */
  internal val selectAllBlockedNodes: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllBlockedNodesByType: MutableList<Query<*>> = copyOnWriteList()

  public override fun insert(nodeInstanceEntity: NodeInstanceEntity) {
    // The VALUES clause has no column list, so the ten bindings must follow the table's column
    // order. OR REPLACE replaces a row that conflicts instead of failing. Absent dates bind as
    // null.
    driver.execute(-386836964, """INSERT OR REPLACE INTO nodeInstanceEntity VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 10) {
          bindString(1, nodeInstanceEntity.id)
          bindString(2, nodeInstanceEntity.type)
          bindString(3, nodeInstanceEntity.state)
          bindString(4, nodeInstanceEntity.output)
          bindString(5, nodeInstanceEntity.executionStatus)
          bindString(6, nodeInstanceEntity.executionDate?.let { database.nodeInstanceEntityAdapter.executionDateAdapter.encode(it) })
          bindString(7, nodeInstanceEntity.createdDate?.let { database.nodeInstanceEntityAdapter.createdDateAdapter.encode(it) })
          bindLong(8, nodeInstanceEntity.sequence.toLong())
          bindString(9, database.nodeInstanceEntityAdapter.nodeDefinitionIdAdapter.encode(nodeInstanceEntity.nodeDefinitionId))
          bindString(10, nodeInstanceEntity.workflowInstanceId)
        }
    // This joins four listener lists, including one owned by the workflow-instance queries, so
    // each affected live query is told to re-run.
    notifyQueries(-386836964) {
      database.nodeInstanceEntityQueries.selectAllBlockedNodesByType +
          database.workflowInstanceEntityQueries.selectByDefinitionVersionIdJoinWithNodeInstanceEntity +
          database.nodeInstanceEntityQueries.selectAllByWorkflowInstanceId +
          database.nodeInstanceEntityQueries.selectAllBlockedNodes
    }
  }

  /**
   * Cursor indexes 0 to 9 follow the same column order as insert. The !! calls throw if a non-null
   * column holds NULL, and sequence is read as a Long and narrowed back to Int.
   */
  public fun <T : Any> selectAllByWorkflowInstanceId(workflowInstanceId: String,
      mapper: (
    id: String,
    type: String,
    state: String,
    output: String,
    executionStatus: String,
    executionDate: DatabaseInstant?,
    createdDate: DatabaseInstant?,
    sequence: Int,
    nodeDefinitionId: NodeDefinitionId,
    workflowInstanceId: String,
  ) -> T): Query<T> = SelectAllByWorkflowInstanceIdQuery(workflowInstanceId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)?.let { database.nodeInstanceEntityAdapter.executionDateAdapter.decode(it) },
      cursor.getString(6)?.let { database.nodeInstanceEntityAdapter.createdDateAdapter.decode(it) },
      cursor.getLong(7)!!.toInt(),
      database.nodeInstanceEntityAdapter.nodeDefinitionIdAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)!!
    )
  }

  /**
   * The trailing underscore keeps the lambda parameter from shadowing the method's
   * workflowInstanceId.
   */
  public override fun selectAllByWorkflowInstanceId(workflowInstanceId: String):
      Query<NodeInstanceEntity> = selectAllByWorkflowInstanceId(workflowInstanceId) { id, type,
      state, output, executionStatus, executionDate, createdDate, sequence, nodeDefinitionId,
      workflowInstanceId_ ->
    NodeInstanceEntity(
      id,
      type,
      state,
      output,
      executionStatus,
      executionDate,
      createdDate,
      sequence,
      nodeDefinitionId,
      workflowInstanceId_
    )
  }

  /**
   * An inner class, so it can reach the driver and the shared listener list.
   */
  private inner class SelectAllByWorkflowInstanceIdQuery<out T : Any>(
    public val workflowInstanceId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllByWorkflowInstanceId, mapper) {
    /**
     * trimMargin strips the leading "|" so the SQL is a clean two-line statement. The query runs
     * anew on each execute.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-132856248, """SELECT * FROM nodeInstanceEntity
|WHERE workflowInstanceId = ?""".trimMargin(), 1) {
      bindString(1, workflowInstanceId)
    }

    /**
     * A label that names the query.
     */
    public override fun toString(): String = "NodeInstanceEntity.sq:selectAllByWorkflowInstanceId"
  }
}
