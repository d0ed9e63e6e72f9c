/*
 * Wraps the nodeDefinitionEntity SQLite table in typed calls (delete, insert, update, and a select
 * by definition version id), each running SQL through the shared SqlDriver with values bound by
 * position. Ids pass through the database's idAdapter, encoded to strings on write and decoded on
 * read. After each write, notifyQueries receives a list of registered queries so their listeners
 * learn the data changed. Reads return Query objects whose SQL runs only when executed.
 */
package com.bridabex.workflow.data.persistencesqlite

import com.squareup.sqldelight.TransacterImpl
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.workflow.model.NodeDefinitionId
import com.squareup.sqldelight.Query
import app.workflow.store.NodeDefinitionEntity
import app.workflow.store.NodeDefinitionEntityQueries

internal class NodeDefinitionEntityQueriesImpl(
  private val database: WorkflowDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), NodeDefinitionEntityQueries {

  /**
   * Registry of live queries made by selectByWorkflowDefinitionVersionId, built by
   * copyOnWriteList. The inner query class passes it to Query, and each write hands it to
   * notifyQueries.
   */
  internal val selectByWorkflowDefinitionVersionId: MutableList<Query<*>> = copyOnWriteList()

  public override fun delete(id: NodeDefinitionId) {
    driver.execute(-1226777972,
        """
    |DELETE FROM nodeDefinitionEntity
    |WHERE id = ?
    """.trimMargin(), 1) {
          // Encoded with the same adapter as insert, so the WHERE compares against the stored
          // string form of the id.
          bindString(1, database.nodeDefinitionEntityAdapter.idAdapter.encode(id))
        }
    notifyQueries(-1226777972) {
      // The four registries are joined with + so that listeners on node-instance queries are told
      // as well as those on this table.
      database.nodeInstanceEntityQueries.selectAllBlockedNodesByType +
          database.nodeDefinitionEntityQueries.selectByWorkflowDefinitionVersionId +
          database.nodeInstanceEntityQueries.selectAllByWorkflowInstanceId +
          database.nodeInstanceEntityQueries.selectAllBlockedNodes
    }
  }

  public override fun insert(nodeDefinitionEntity: NodeDefinitionEntity) {
    // INSERT OR REPLACE replaces a row with a clashing key instead of failing. Binds 1 to 6 must
    // follow the table's column order.
    driver.execute(-1075112038, """INSERT OR REPLACE INTO nodeDefinitionEntity VALUES (?, ?, ?, ?, ?, ?)""", 6) {
          bindString(1, database.nodeDefinitionEntityAdapter.idAdapter.encode(nodeDefinitionEntity.id))
          bindString(2, nodeDefinitionEntity.type)
          bindString(3, nodeDefinitionEntity.name)
          bindString(4, nodeDefinitionEntity.definitionVersionId)
          bindString(5, nodeDefinitionEntity.state)
          bindString(6, nodeDefinitionEntity.externalId)
        }
    notifyQueries(-1075112038) {
      database.nodeDefinitionEntityQueries.selectByWorkflowDefinitionVersionId
    }
  }

  /**
   * Column reads by index 0 to 5 rely on SELECT * column order. Only name and externalId may be
   * null; the others use !! and throw if the row holds NULL.
   */
  public fun <T : Any> selectByWorkflowDefinitionVersionId(definitionVersionId: String, mapper: (
    id: NodeDefinitionId,
    type: String,
    name: String?,
    definitionVersionId: String,
    state: String,
    externalId: String?,
  ) -> T): Query<T> = SelectByWorkflowDefinitionVersionIdQuery(definitionVersionId) { cursor ->
    mapper(
      database.nodeDefinitionEntityAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)
    )
  }

  /**
   * The default mapper passes the six columns straight into a NodeDefinitionEntity in the same
   * order.
   */
  public override fun selectByWorkflowDefinitionVersionId(definitionVersionId: String):
      Query<NodeDefinitionEntity> = selectByWorkflowDefinitionVersionId(definitionVersionId) {
      id, type, name, definitionVersionId_, state, externalId ->
    NodeDefinitionEntity(
      id,
      type,
      name,
      definitionVersionId_,
      state,
      externalId
    )
  }

  public override fun update(
    state: String,
    type: String,
    name: String?,
    externalId: String?,
    id: NodeDefinitionId,
  ) {
    // Only state, type, name and externalId change, while definitionVersionId stays as it was. An
    // id matching no row updates nothing.
    driver.execute(-730165846,
        """
    |UPDATE nodeDefinitionEntity
    |SET state = ?, type = ?, name = ?, externalId = ?
    |WHERE id = ?
    """.trimMargin(), 5) {
          bindString(1, state)
          bindString(2, type)
          bindString(3, name)
          bindString(4, externalId)
          bindString(5, database.nodeDefinitionEntityAdapter.idAdapter.encode(id))
        }
    notifyQueries(-730165846) {
      database.nodeDefinitionEntityQueries.selectByWorkflowDefinitionVersionId
    }
  }

  private inner class SelectByWorkflowDefinitionVersionIdQuery<out T : Any>(
    public val definitionVersionId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectByWorkflowDefinitionVersionId, mapper) {
    /**
     * Runs again on each execute with the stored definitionVersionId, so a refreshed query keeps
     * the same filter.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1371957747,
        """
    |SELECT * FROM nodeDefinitionEntity
    |WHERE definitionVersionId = ?
    """.trimMargin(), 1) {
          bindString(1, definitionVersionId)
        }

    public override fun toString(): String = "NodeDefinitionEntity.sq:selectByWorkflowDefinitionVersionId"
  }
}
