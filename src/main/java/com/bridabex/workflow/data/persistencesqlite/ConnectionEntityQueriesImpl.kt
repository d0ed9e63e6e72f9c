/*
 * Stores and reads workflow connection rows in the connectionEntity SQLite table through a
 * SqlDriver. Insert and delete run their SQL directly and then call notifyQueries with the
 * selectByWorkflowDefinitionVersionId listener list, so live queries over the table re-run. Reads
 * build a private Query subclass that registers in that same list and maps each cursor row to a
 * ConnectionEntity or to a caller-chosen type.
 */
package com.bridabex.workflow.data.persistencesqlite

import com.squareup.sqldelight.TransacterImpl
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import app.workflow.store.ConnectionEntity
import app.workflow.store.ConnectionEntityQueries

internal class ConnectionEntityQueriesImpl(
  private val database: WorkflowDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ConnectionEntityQueries {
  /**
   * Each SelectByWorkflowDefinitionVersionIdQuery passes this list to Query as its listener list,
   * and both writes notify it.
   */
  internal val selectByWorkflowDefinitionVersionId: MutableList<Query<*>> =
      copyOnWriteList()

  override fun insert(connectionEntity: ConnectionEntity): Unit {
    // If a row conflicts with a unique constraint, SQLite replaces it instead of failing.
    driver.execute(2089678083, """
    |INSERT OR REPLACE INTO connectionEntity VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindString(1, connectionEntity.fromNodeId)
      bindString(2, connectionEntity.toNodeId)
      bindString(3, connectionEntity.definitionVersionId)
      bindString(4, connectionEntity.outcome)
    }
    notifyQueries(2089678083) { database.connectionEntityQueries.selectByWorkflowDefinitionVersionId }
  }

  /**
   * Columns are read by position in table order; the first three use !!, so a NULL there throws,
   * while outcome may be null.
   */
  fun <T : Any> selectByWorkflowDefinitionVersionId(definitionVersionId: String,
      mapper: (fromNodeId: String, toNodeId: String, definitionVersionId: String, outcome: String?)
      -> T): Query<T> = SelectByWorkflowDefinitionVersionIdQuery(definitionVersionId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  override fun selectByWorkflowDefinitionVersionId(definitionVersionId: String):
      Query<ConnectionEntity> = selectByWorkflowDefinitionVersionId(definitionVersionId) { fromNodeId,
      toNodeId, definitionVersionId_, outcome ->
    ConnectionEntity(
      fromNodeId,
      toNodeId,
      definitionVersionId_,
      outcome
    )
  }

  override fun delete(
    fromNodeId: String,
    toNodeId: String,
    definitionVersionId: String,
    outcome: String?,
  ): Unit {
    // A null outcome must be compared with IS, as = never matches NULL.
    driver.execute(null, """
    |DELETE FROM connectionEntity
    |WHERE fromNodeId = ? AND toNodeId = ? AND definitionVersionId = ? AND outcome ${ if (outcome == null) "IS" else "=" } ?
    """.trimMargin(), 4) {
      bindString(1, fromNodeId)
      bindString(2, toNodeId)
      bindString(3, definitionVersionId)
      // A null outcome binds SQL NULL, which pairs with the IS form above.
      bindString(4, outcome)
    }
    notifyQueries(1938012149) { database.connectionEntityQueries.selectByWorkflowDefinitionVersionId }
  }

  private inner class SelectByWorkflowDefinitionVersionIdQuery<out T : Any>(
    val definitionVersionId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectByWorkflowDefinitionVersionId, mapper) {
    /**
     * Runs on each execution or refresh, binding the id captured when the query was built.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1674722628, """
    |SELECT * FROM connectionEntity
    |WHERE definitionVersionId = ?
    """.trimMargin(), 1) {
      bindString(1, definitionVersionId)
    }

    override fun toString(): String =
        "ConnectionEntity.sq:selectByWorkflowDefinitionVersionId"
  }
}
