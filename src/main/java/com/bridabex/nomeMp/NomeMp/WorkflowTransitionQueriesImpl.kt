/*
 * Reads, writes and deletes rows of the workflowTransition table through a SqlDriver, converting
 * each row to and from a WorkflowTransition. The Id columns pass through the adapters on
 * database.workflowTransitionAdapter, which turn them into strings and back. Reads return Query
 * objects that register in one of two shared listener lists, select or selectById. Each insert,
 * update or delete notifies both lists afterwards, so any query being watched runs again and sees
 * the change.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.concurrent.copyOnWriteList
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.WorkflowTransition
import com.bridabex.nomeMp.data.WorkflowTransitionQueries

internal class WorkflowTransitionQueriesImpl(
  internal val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), WorkflowTransitionQueries {
  /**
   * Listener list shared with every SelectQuery built here; write methods pass it to notifyQueries
   * so those queries can re-run.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  internal val selectById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor indexes 0 to 10 follow the column order of SELECT *, so they must match the table
   * layout. Columns read with !! throw if the stored value is null. min and max are read as Double
   * and narrowed to Float. Only a stored 1 gives true for expectedEvaluation, so a stored 2 would
   * map to false.
   */
  public fun <T : Any> select(storeNumber: String, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    min: Float?,
    max: Float?,
    expressionType: String?,
    value_: String?,
    expectedEvaluation: Boolean,
    workflowId: Id,
    fromWorkflowStepId: Id,
    toWorkflowStepId: Id
  ) -> T): Query<T> = SelectQuery(storeNumber) { cursor ->
    mapper(
      database.workflowTransitionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)?.toFloat(),
      cursor.getDouble(4)?.toFloat(),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!! == 1L,
      database.workflowTransitionAdapter.workflowIdAdapter.decode(cursor.getString(8)!!),
      database.workflowTransitionAdapter.fromWorkflowStepIdAdapter.decode(cursor.getString(9)!!),
      database.workflowTransitionAdapter.toWorkflowStepIdAdapter.decode(cursor.getString(10)!!)
    )
  }

  /**
   * The lambda parameter is named storeNumber_ so it does not shadow the storeNumber argument.
   */
  override fun select(storeNumber: String): Query<WorkflowTransition> = select(storeNumber) { id,
      key, storeNumber_, min, max, expressionType, value_, expectedEvaluation, workflowId,
      fromWorkflowStepId, toWorkflowStepId ->
    WorkflowTransition(
      id,
      key,
      storeNumber_,
      min,
      max,
      expressionType,
      value_,
      expectedEvaluation,
      workflowId,
      fromWorkflowStepId,
      toWorkflowStepId
    )
  }

  /**
   * Same decoding as select, but the rows are filtered by the encoded id instead of the store
   * number.
   */
  public fun <T : Any> selectById(id: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    min: Float?,
    max: Float?,
    expressionType: String?,
    value_: String?,
    expectedEvaluation: Boolean,
    workflowId: Id,
    fromWorkflowStepId: Id,
    toWorkflowStepId: Id
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      database.workflowTransitionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)?.toFloat(),
      cursor.getDouble(4)?.toFloat(),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!! == 1L,
      database.workflowTransitionAdapter.workflowIdAdapter.decode(cursor.getString(8)!!),
      database.workflowTransitionAdapter.fromWorkflowStepIdAdapter.decode(cursor.getString(9)!!),
      database.workflowTransitionAdapter.toWorkflowStepIdAdapter.decode(cursor.getString(10)!!)
    )
  }

  /**
   * The lambda parameter is named id_ so it does not shadow the id argument.
   */
  override fun selectById(id: Id): Query<WorkflowTransition> = selectById(id) { id_, key,
      storeNumber, min, max, expressionType, value_, expectedEvaluation, workflowId,
      fromWorkflowStepId, toWorkflowStepId ->
    WorkflowTransition(
      id_,
      key,
      storeNumber,
      min,
      max,
      expressionType,
      value_,
      expectedEvaluation,
      workflowId,
      fromWorkflowStepId,
      toWorkflowStepId
    )
  }

  /**
   * SQLite's INSERT OR REPLACE overwrites a row that clashes on a unique or primary key instead of
   * failing. The VALUES list is positional, so the bind order must follow the table's column
   * order.
   */
  override fun insert(workflowTransition: WorkflowTransition) {
    // The same integer key is passed to notifyQueries below; the driver can use it to cache this
    // prepared statement.
    driver.execute(-821042509, """INSERT OR REPLACE INTO workflowTransition VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 11) {
          bindString(1, database.workflowTransitionAdapter.idAdapter.encode(workflowTransition.id))
          bindString(2, workflowTransition.key)
          bindString(3, workflowTransition.storeNumber)
          // A null min binds SQL NULL; otherwise the Float is widened to Double, matching how
          // select reads it back.
          bindDouble(4, workflowTransition.min?.toDouble())
          bindDouble(5, workflowTransition.max?.toDouble())
          bindString(6, workflowTransition.expressionType)
          bindString(7, workflowTransition.value_)
          // Booleans are stored as 1 or 0, which the read path turns back into true or false.
          bindLong(8, if (workflowTransition.expectedEvaluation) 1L else 0L)
          bindString(9, database.workflowTransitionAdapter.workflowIdAdapter.encode(workflowTransition.workflowId))
          bindString(10, database.workflowTransitionAdapter.fromWorkflowStepIdAdapter.encode(workflowTransition.fromWorkflowStepId))
          bindString(11, database.workflowTransitionAdapter.toWorkflowStepIdAdapter.encode(workflowTransition.toWorkflowStepId))
        }
    // Both lists are notified, because a new or replaced row can change the results of either
    // query.
    notifyQueries(-821042509){ database.workflowTransitionQueries.selectById + database.workflowTransitionQueries.select}
  }

  /**
   * Only the evaluation fields change; key, storeNumber and the workflow and step ids keep their
   * values. When no row has the id, nothing changes, but listeners are still notified.
   */
  override fun update(
    min: Float?,
    max: Float?,
    expressionType: String?,
    value_: String?,
    expectedEvaluation: Boolean,
    id: Id,
  ) {
    // The Kotlin parameter value_ is written to the column named value.
    driver.execute(-476096317, """
        |UPDATE workflowTransition
        |SET min = ?, max = ?, expressionType = ?, value = ?, expectedEvaluation = ?
        |WHERE id = ?
        """.trimMargin(), 6) {
          bindDouble(1, min?.toDouble())
          bindDouble(2, max?.toDouble())
          bindString(3, expressionType)
          bindString(4, value_)
          bindLong(5, if (expectedEvaluation) 1L else 0L)
          // The id is encoded with the same adapter as insert, so the WHERE clause compares
          // against the same stored text.
          bindString(6, database.workflowTransitionAdapter.idAdapter.encode(id))
        }
    notifyQueries(-476096317){ database.workflowTransitionQueries.selectById + database.workflowTransitionQueries.select}
  }

  override fun delete(id: Id) {
    driver.execute(-972708443, """
        |DELETE FROM workflowTransition
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindString(1, database.workflowTransitionAdapter.idAdapter.encode(id))
        }
    // The row that is removed may appear in either query's results, so both lists are notified.
    notifyQueries(-972708443){ database.workflowTransitionQueries.selectById + database.workflowTransitionQueries.select}
  }

  /**
   * An inner class, so it uses the outer driver and select list. Each execute runs the SQL again
   * with the storeNumber captured here.
   */
  private inner class SelectQuery<out T : Any>(
    val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(select, mapper) {
    override fun execute(): SqlCursor =
        driver.executeQuery(-543271690, """SELECT * FROM workflowTransition WHERE storeNumber = ?""",
        1, { bindString(1, storeNumber) })

    /**
     * Labels the query with its .sq source and name.
     */
    override fun toString(): String = "WorkflowTransition.sq:select"
  }

  private inner class SelectByIdQuery<out T : Any>(
    val id: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectById, mapper) {
    /**
     * The id is encoded on every execute rather than once, using the same adapter as the write
     * methods.
     */
    override fun execute(): SqlCursor =
        driver.executeQuery(-1912686104, """SELECT * FROM workflowTransition WHERE id = ?""",
        1, { bindString(1, database.workflowTransitionAdapter.idAdapter.encode(id)) })

    override fun toString(): String = "WorkflowTransition.sq:selectById"
  }
}
