/*
 * Stores and reads workflow step rows through a SQL driver, converting between WorkflowStep values
 * and table columns with the database's workflowStepAdapter. Reads go through two inner Query
 * classes that run a parameterised SELECT each time they execute and decode each cursor row by
 * column position. Writes bind their parameters in statement order and then notify the select and
 * selectForId listener lists, so live queries built here re-run. Those two copy-on-write lists are
 * the shared state: each query object is registered on one of them, and writes reach them through
 * database.workflowStepQueries.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.concurrent.copyOnWriteList
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.StepInputMethod
import com.bridabex.nomeMp.data.WorkflowStep
import com.bridabex.nomeMp.data.WorkflowStepQueries

internal class WorkflowStepQueriesImpl(
  internal val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), WorkflowStepQueries {
  /**
   * Listener list for store-number queries; each SelectQuery is attached to it, and insert and
   * update notify it.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForId: MutableList<Query<*>> = copyOnWriteList()

  public override fun insert(workflowStep: WorkflowStep) {
    // INSERT OR REPLACE swaps out a row that conflicts on a unique or primary key instead of
    // failing. The twelve placeholders must match the twelve binds below, in table column order.
    driver.execute(1_109_387_434, """INSERT OR REPLACE INTO workflowStep VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 12) {
      var parameterIndex = 1
      bindString(parameterIndex++, database.workflowStepAdapter.idAdapter.encode(workflowStep.id))
      bindString(parameterIndex++, workflowStep.key)
      bindString(parameterIndex++, workflowStep.storeNumber)
      bindString(parameterIndex++, workflowStep.title)
      bindString(parameterIndex++, workflowStep.description)
      bindString(parameterIndex++, database.workflowStepAdapter.workflowIdAdapter.encode(workflowStep.workflowId))
      bindString(parameterIndex++, workflowStep.inputType)
      bindString(parameterIndex++, database.workflowStepAdapter.inputMethodAdapter.encode(workflowStep.inputMethod))
      // Booleans are stored as 1 or 0; on read only 1 counts as true, so any other stored value
      // reads back as false.
      bindLong(parameterIndex++, if (workflowStep.isRemoved) 1L else 0L)
      // A null bound value becomes SQL NULL. The Float is widened to Double, so 0.1f is stored as
      // 0.10000000149011612 and narrows back to 0.1f when read.
      bindDouble(parameterIndex++, workflowStep.min?.toDouble())
      bindDouble(parameterIndex++, workflowStep.max?.toDouble())
      bindString(parameterIndex++, workflowStep.expectedValue)
    }
    // Both lists are notified, because a new or replaced row can change the results of either
    // query.
    notifyQueries(1_109_387_434) {
      database.workflowStepQueries.select + database.workflowStepQueries.selectForId
    }
  }

  private inner class SelectQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(select, mapper) {
    /**
     * The statement runs again on every execute, using the storeNumber captured when the query was
     * built.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1387158253, """SELECT * FROM workflowStep WHERE storeNumber = ?""", 1) {
      var parameterIndex = 1
      bindString(parameterIndex++, storeNumber)
    }

    public override fun toString(): String = "WorkflowStep.sq:select"
  }

  /**
   * The mapper receives columns by fixed index 0 to 11, in table order. Columns read with !! throw
   * NullPointerException if the row holds NULL; only min, max and expectedValue may be null.
   */
  public fun <T : Any> select(storeNumber: String, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    title: String,
    description: String,
    workflowId: Id,
    inputType: String,
    inputMethod: StepInputMethod,
    isRemoved: Boolean,
    min: Float?,
    max: Float?,
    expectedValue: String?,
  ) -> T): Query<T> = SelectQuery(storeNumber) { cursor ->
    mapper(
      database.workflowStepAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.workflowStepAdapter.workflowIdAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      database.workflowStepAdapter.inputMethodAdapter.decode(cursor.getString(7)!!),
      cursor.getLong(8)!! == 1L,
      cursor.getDouble(9)?.toFloat(),
      cursor.getDouble(10)?.toFloat(),
      cursor.getString(11)
    )
  }

  /**
   * Passes each decoded column straight into a WorkflowStep. The name storeNumber_ keeps the
   * lambda parameter from shadowing this method's argument.
   */
  public override fun select(storeNumber: String): Query<WorkflowStep> = select(storeNumber) { id, key, storeNumber_, title, description, workflowId, inputType, inputMethod, isRemoved, min, max, expectedValue ->
    WorkflowStep(
      id,
      key,
      storeNumber_,
      title,
      description,
      workflowId,
      inputType,
      inputMethod,
      isRemoved,
      min,
      max,
      expectedValue
    )
  }

  private inner class SelectForIdQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectForId, mapper) {
    /**
     * The id is encoded with the same idAdapter that insert and update use, so the comparison runs
     * against the stored text form.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1454704855, """SELECT * FROM workflowStep WHERE id = ?""", 1) {
      var parameterIndex = 1
      bindString(parameterIndex++, database.workflowStepAdapter.idAdapter.encode(id))
    }

    public override fun toString(): String = "WorkflowStep.sq:selectForId"
  }

  public fun <T : Any> selectForId(id: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    title: String,
    description: String,
    workflowId: Id,
    inputType: String,
    inputMethod: StepInputMethod,
    isRemoved: Boolean,
    min: Float?,
    max: Float?,
    expectedValue: String?,
  ) -> T): Query<T> = SelectForIdQuery(id) { cursor ->
    mapper(
      database.workflowStepAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.workflowStepAdapter.workflowIdAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      database.workflowStepAdapter.inputMethodAdapter.decode(cursor.getString(7)!!),
      cursor.getLong(8)!! == 1L,
      cursor.getDouble(9)?.toFloat(),
      cursor.getDouble(10)?.toFloat(),
      cursor.getString(11)
    )
  }

  public override fun selectForId(id: Id): Query<WorkflowStep> = selectForId(id) { id_, key, storeNumber, title, description, workflowId, inputType, inputMethod, isRemoved, min, max, expectedValue ->
    WorkflowStep(
      id_,
      key,
      storeNumber,
      title,
      description,
      workflowId,
      inputType,
      inputMethod,
      isRemoved,
      min,
      max,
      expectedValue
    )
  }

  /**
   * Changes only the listed columns; key, storeNumber and workflowId keep their stored values.
   */
  public override fun update(
    title: String,
    description: String,
    inputType: String,
    inputMethod: StepInputMethod,
    isRemoved: Boolean,
    min: Float?,
    max: Float?,
    expectedValue: String?,
    id: Id,
  ) {
    driver.execute(1454333626, """
    |UPDATE workflowStep
    |SET title = ?,
    | description = ?,
    | inputType = ?,
    | inputMethod = ?,
    | isRemoved = ?,
    | min = ?,
    | max = ?,
    | expectedValue = ?
    |WHERE id = ?
    """.trimMargin(), 9) {
      var parameterIndex = 1
      bindString(parameterIndex++, title)
      bindString(parameterIndex++, description)
      bindString(parameterIndex++, inputType)
      bindString(parameterIndex++, database.workflowStepAdapter.inputMethodAdapter.encode(inputMethod))
      bindLong(parameterIndex++, if (isRemoved) 1L else 0L)
      bindDouble(parameterIndex++, min?.toDouble())
      bindDouble(parameterIndex++, max?.toDouble())
      bindString(parameterIndex++, expectedValue)
      // The id is bound last because the WHERE placeholder comes after the eight SET placeholders.
      bindString(parameterIndex++, database.workflowStepAdapter.idAdapter.encode(id))
    }
    // Listeners are notified even when no row matched the id and nothing changed.
    notifyQueries(1454333626) {
      database.workflowStepQueries.select + database.workflowStepQueries.selectForId
    }
  }
}
