/*
 * Reads, inserts and deletes rows of the taskMetaRecurrenceSession table through the SqlDriver,
 * storing each Id as a string encoded by the database's adapters and decoding it back when rows
 * are read. Each query object built by select or selectSessionsOfTaskRecurrence joins the listener
 * list named after it. insert and delete then notify those two lists and two lists held by other
 * query classes, so their results refresh after every write.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.concurrent.copyOnWriteList
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskMetaRecurrenceSession
import com.bridabex.nomeMp.data.TaskMetaRecurrenceSessionQueries

internal class TaskMetaRecurrenceSessionQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TaskMetaRecurrenceSessionQueries {
  /**
   * Holds the live queries built by select; writes notify every entry here so they re-run.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Same role as select, but for queries filtered by taskRecurrenceId.
   */
  internal val selectSessionsOfTaskRecurrence: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Decoding follows SELECT * column order: id at 0, taskRecurrenceId at 1, tempSessionId at 2.
   * The !! throws if any column is null.
   */
  fun <T : Any> select(id: Id, mapper: (
    id: Id,
    taskRecurrenceId: Id,
    tempSessionId: Id,
  ) -> T): Query<T> = SelectQuery(id) { cursor ->
    mapper(
      database.taskMetaRecurrenceSessionAdapter.idAdapter.decode(cursor.getString(0)!!),
      database.taskMetaRecurrenceSessionAdapter.taskRecurrenceIdAdapter.decode(cursor.getString(1)!!),
      database.taskMetaRecurrenceSessionAdapter.tempSessionIdAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * Default mapping that builds a TaskMetaRecurrenceSession from the three decoded Ids in column
   * order.
   */
  override fun select(id: Id): Query<TaskMetaRecurrenceSession> = select(id) { id_,
      taskRecurrenceId, tempSessionId ->
    TaskMetaRecurrenceSession(
      id_,
      taskRecurrenceId,
      tempSessionId
    )
  }

  fun <T : Any> selectSessionsOfTaskRecurrence(taskRecurrenceId: Id, mapper: (
    id: Id,
    taskRecurrenceId: Id,
    tempSessionId: Id,
  ) -> T): Query<T> = SelectSessionsOfTaskRecurrenceQuery(taskRecurrenceId) { cursor ->
    mapper(
      database.taskMetaRecurrenceSessionAdapter.idAdapter.decode(cursor.getString(0)!!),
      database.taskMetaRecurrenceSessionAdapter.taskRecurrenceIdAdapter.decode(cursor.getString(1)!!),
      database.taskMetaRecurrenceSessionAdapter.tempSessionIdAdapter.decode(cursor.getString(2)!!)
    )
  }

  fun selectSessionsOfTaskRecurrence(taskRecurrenceId: Id): Query<TaskMetaRecurrenceSession> =
      selectSessionsOfTaskRecurrence(taskRecurrenceId) { id, taskRecurrenceId_, tempSessionId ->
    TaskMetaRecurrenceSession(
      id,
      taskRecurrenceId_,
      tempSessionId
    )
  }

  /**
   * OR REPLACE makes a row that conflicts with a uniqueness constraint overwrite the stored row
   * instead of failing. The three binds must match the table's column order.
   */
  override fun insert(taskMetaRecurrenceSession: TaskMetaRecurrenceSession) {
    driver.execute(1904646091, """
    |INSERT OR REPLACE INTO taskMetaRecurrenceSession VALUES (?, ?, ?)
    """.trimMargin(), 3) {
      bindString(1, database.taskMetaRecurrenceSessionAdapter.idAdapter.encode(taskMetaRecurrenceSession.id))
      bindString(2,
          database.taskMetaRecurrenceSessionAdapter.taskRecurrenceIdAdapter.encode(taskMetaRecurrenceSession.taskRecurrenceId))
      bindString(3,
          database.taskMetaRecurrenceSessionAdapter.tempSessionIdAdapter.encode(taskMetaRecurrenceSession.tempSessionId))
    }
    // Notification runs after the statement, so listeners re-query data that already holds the new
    // row.
    notifyQueries(1904646091) {
      database.taskMetaRecurrenceSessionQueries.select +
          database.taskMetaRecurrenceQueries.tempSessionsForSchedules +
          database.tempSessionQueries.selectSessionsOfTaskRecurrences +
          database.taskMetaRecurrenceSessionQueries.selectSessionsOfTaskRecurrence
    }
  }

  /**
   * Deleting an id that is not stored removes nothing, but the listeners are still notified.
   */
  override fun delete(id: Id) {
    driver.execute(1752980157, """
    |DELETE FROM taskMetaRecurrenceSession
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, database.taskMetaRecurrenceSessionAdapter.idAdapter.encode(id))
    }
    notifyQueries(1752980157) {
      database.taskMetaRecurrenceSessionQueries.select +
          database.taskMetaRecurrenceQueries.tempSessionsForSchedules +
          database.tempSessionQueries.selectSessionsOfTaskRecurrences +
          database.taskMetaRecurrenceSessionQueries.selectSessionsOfTaskRecurrence
    }
  }

  /**
   * The id is fixed when the query is built, and execute re-binds it each time the query runs, so
   * a refresh repeats the same lookup.
   */
  private inner class SelectQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(select, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-2112550386, """
    |SELECT *
    |FROM taskMetaRecurrenceSession
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, database.taskMetaRecurrenceSessionAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "TaskMetaRecurrenceSession.sq:select"
  }

  /**
   * Filters on taskRecurrenceId, which can match zero, one or many rows. The result list reflects
   * whatever rows exist at execution time.
   */
  private inner class SelectSessionsOfTaskRecurrenceQuery<out T : Any>(
    public val taskRecurrenceId: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectSessionsOfTaskRecurrence, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1508359991, """
    |SELECT *
    |FROM taskMetaRecurrenceSession
    |WHERE taskRecurrenceId = ?
    """.trimMargin(), 1) {
      bindString(1,
          database.taskMetaRecurrenceSessionAdapter.taskRecurrenceIdAdapter.encode(taskRecurrenceId))
    }

    /**
     * Labels the query for debugging output.
     */
    override fun toString(): String =
        "TaskMetaRecurrenceSession.sq:selectSessionsOfTaskRecurrence"
  }
}
