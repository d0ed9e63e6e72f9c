/*
 * Maps the taskMetaRecurrence table to typed rows and Query objects through SQLDelight's driver
 * API, and runs the insert, update and delete statements for it. Each read method returns a Query
 * whose execute() runs its SQL again every time it is called. That Query joins one of the four
 * listener lists declared below. After every write, notifyQueries tells the listeners in the named
 * lists, here and in other query classes of the shared database, that their results may have
 * changed. Id values pass through the database's adapters on the way in and out, while the
 * remaining columns are stored as plain strings or integers.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.concurrent.copyOnWriteList
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskMetaRecurrence
import com.bridabex.nomeMp.data.TaskMetaRecurrenceQueries
import com.bridabex.nomeMp.data.TempSession

/**
 * Holds the shared database for its column adapters and for other query classes' listener lists,
 * and uses the driver to run SQL.
 */
internal class TaskMetaRecurrenceQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), TaskMetaRecurrenceQueries {
  /**
   * Each list collects the listeners of Query instances built by one read method, because each
   * query class hands its list to the Query constructor; the write methods below name these lists
   * in notifyQueries so that those listeners are told to re-query.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForStore: MutableList<Query<*>> = copyOnWriteList()

  internal val schedulesForTaskMeta: MutableList<Query<*>> = copyOnWriteList()

  internal val tempSessionsForSchedules: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads columns by position in the table's column order: id, key, storeNumber, cronExpression,
   * taskMetaId, isMultipleOccurrences, minimumOccurrences. A NULL in any column except the last
   * throws on the !! operator. The flag is true only when the stored value is exactly 1, and a
   * null minimumOccurrences stays null rather than becoming 0.
   */
  public fun <T : Any> schedulesForTaskMeta(taskMetaId: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    cronExpression: String,
    taskMetaId: Id,
    isMultipleOccurrences: Boolean,
    minimumOccurrences: Int?,
  ) -> T): Query<T> = SchedulesForTaskMetaQuery(taskMetaId) { cursor ->
    mapper(
      database.taskMetaRecurrenceAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.taskMetaRecurrenceAdapter.taskMetaIdAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)?.toInt()
    )
  }

  /**
   * Uses the same column decoding as schedulesForTaskMeta, but filters by primary id, so the
   * result holds at most the rows matching that id.
   */
  public fun <T : Any> select(id: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    cronExpression: String,
    taskMetaId: Id,
    isMultipleOccurrences: Boolean,
    minimumOccurrences: Int?,
  ) -> T): Query<T> = SelectQuery(id) { cursor ->
    mapper(
      database.taskMetaRecurrenceAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.taskMetaRecurrenceAdapter.taskMetaIdAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)?.toInt()
    )
  }

  /**
   * storeNumber is bound as a raw string without an adapter, so the match is on the exact stored
   * text.
   */
  public fun <T : Any> selectForStore(storeNumber: String, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    cronExpression: String,
    taskMetaId: Id,
    isMultipleOccurrences: Boolean,
    minimumOccurrences: Int?,
  ) -> T): Query<T> = SelectForStoreQuery(storeNumber) { cursor ->
    mapper(
      database.taskMetaRecurrenceAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.taskMetaRecurrenceAdapter.taskMetaIdAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)?.toInt()
    )
  }

  /**
   * The mapper receives the tempSession columns in that table's own order, with storeNumber before
   * key. This is the opposite of taskMetaRecurrence, so positional lambdas must not be copied
   * between the two.
   */
  public fun <T : Any> tempSessionsForSchedules(taskRecurrenceIds: Collection<Id>,
      mapper: (
    id: Id,
    storeNumber: String,
    key: String,
    startTime: String,
    endTime: String,
    title: String,
  ) -> T): Query<T> = TempSessionsForSchedulesQuery(taskRecurrenceIds) { cursor ->
    mapper(
      database.tempSessionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  /**
   * The lambda parameter is named taskMetaId_ so that it does not shadow the method's taskMetaId
   * argument. The same holds for id_ and storeNumber_ in the overloads below.
   */
  public override fun schedulesForTaskMeta(taskMetaId: Id): Query<TaskMetaRecurrence> = schedulesForTaskMeta(taskMetaId) { id, key, storeNumber, cronExpression, taskMetaId_, isMultipleOccurrences, minimumOccurrences ->
    TaskMetaRecurrence(
      id,
      key,
      storeNumber,
      cronExpression,
      taskMetaId_,
      isMultipleOccurrences,
      minimumOccurrences
    )
  }

  public override fun select(id: Id): Query<TaskMetaRecurrence> = select(id) { id_, key,
      storeNumber, cronExpression, taskMetaId, isMultipleOccurrences, minimumOccurrences ->
    TaskMetaRecurrence(
      id_,
      key,
      storeNumber,
      cronExpression,
      taskMetaId,
      isMultipleOccurrences,
      minimumOccurrences
    )
  }

  public override fun selectForStore(storeNumber: String): Query<TaskMetaRecurrence> =
      selectForStore(storeNumber) { id, key, storeNumber_, cronExpression, taskMetaId,
      isMultipleOccurrences, minimumOccurrences ->
    TaskMetaRecurrence(
      id,
      key,
      storeNumber_,
      cronExpression,
      taskMetaId,
      isMultipleOccurrences,
      minimumOccurrences
    )
  }

  public override fun tempSessionsForSchedules(taskRecurrenceIds: Collection<Id>):
      Query<TempSession> = tempSessionsForSchedules(taskRecurrenceIds) { id, storeNumber, key,
      startTime, endTime, title ->
    TempSession(
      id,
      storeNumber,
      key,
      startTime,
      endTime,
      title
    )
  }

  /**
   * Binds the values in the table's column order because the statement lists no column names. On a
   * primary-key or unique conflict, SQLite's OR REPLACE deletes the old row and inserts this one
   * instead of failing.
   */
  public override fun insert(taskMetaRecurrence: TaskMetaRecurrence) {
    driver.execute(1546777785,
        """INSERT OR REPLACE INTO taskMetaRecurrence VALUES (?, ?, ?, ?, ?, ?, ?)""", 7) {
          bindString(1, database.taskMetaRecurrenceAdapter.idAdapter.encode(taskMetaRecurrence.id))
          bindString(2, taskMetaRecurrence.key)
          bindString(3, taskMetaRecurrence.storeNumber)
          bindString(4, taskMetaRecurrence.cronExpression)
          bindString(5,
              database.taskMetaRecurrenceAdapter.taskMetaIdAdapter.encode(taskMetaRecurrence.taskMetaId))
          // Booleans are stored as 1 or 0, matching the == 1L check used when reading.
          bindLong(6, if (taskMetaRecurrence.isMultipleOccurrences) 1L else 0L)
          bindLong(7, taskMetaRecurrence.minimumOccurrences?.toLong())
        }
    // Besides this class's own lists, tempSessionQueries.selectSessionsOfTaskRecurrences is
    // notified, so its observers re-read after any recurrence change.
    notifyQueries(1546777785) {
      database.tempSessionQueries.selectSessionsOfTaskRecurrences +
          database.taskMetaRecurrenceQueries.schedulesForTaskMeta +
          database.taskMetaRecurrenceQueries.selectForStore +
          database.taskMetaRecurrenceQueries.select
    }
  }

  /**
   * Changes only the schedule fields and leaves key, storeNumber and taskMetaId as they are. If no
   * row has this id, nothing changes, but the listeners are still notified.
   */
  public override fun update(
    cronExpression: String,
    isMultipleOccurrences: Boolean,
    minimumOccurrences: Int?,
    id: Id,
  ) {
    // The parameter order on the method differs from the placeholder order: the three new values
    // bind to positions 1 to 3, and id binds last, to the WHERE clause.
    driver.execute(1891723977, """
        |UPDATE taskMetaRecurrence
        |SET cronExpression = ?, isMultipleOccurrences = ?, minimumOccurrences = ?
        |WHERE id = ?
        """.trimMargin(), 4) {
          bindString(1, cronExpression)
          bindLong(2, if (isMultipleOccurrences) 1L else 0L)
          bindLong(3, minimumOccurrences?.toLong())
          bindString(4, database.taskMetaRecurrenceAdapter.idAdapter.encode(id))
        }
    notifyQueries(1891723977) {
      database.tempSessionQueries.selectSessionsOfTaskRecurrences +
          database.taskMetaRecurrenceQueries.schedulesForTaskMeta +
          database.taskMetaRecurrenceQueries.selectForStore +
          database.taskMetaRecurrenceQueries.select
    }
  }

  /**
   * Removes every recurrence of one task meta in a single statement, not just one row.
   */
  public override fun delete(taskMetaId: Id) {
    driver.execute(1395111851, """
        |DELETE FROM taskMetaRecurrence
        |WHERE taskMetaId = ?
        """.trimMargin(), 1) {
          bindString(1, database.taskMetaRecurrenceAdapter.taskMetaIdAdapter.encode(taskMetaId))
        }
    // The two delete methods also notify the taskMetaRecurrenceSession lists, unlike insert and
    // update, so observers of session links re-run after rows disappear.
    notifyQueries(1395111851) {
      database.taskMetaRecurrenceSessionQueries.select +
          database.tempSessionQueries.selectSessionsOfTaskRecurrences +
          database.taskMetaRecurrenceQueries.schedulesForTaskMeta +
          database.taskMetaRecurrenceQueries.selectForStore +
          database.taskMetaRecurrenceSessionQueries.selectSessionsOfTaskRecurrence +
          database.taskMetaRecurrenceQueries.select
    }
  }

  /**
   * Deletes by primary id, so at most the one matching recurrence is removed.
   */
  public override fun deleteTaskRecurrence(id: Id) {
    driver.execute(789382944, """
        |DELETE FROM taskMetaRecurrence
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindString(1, database.taskMetaRecurrenceAdapter.idAdapter.encode(id))
        }
    notifyQueries(789382944) {
      database.taskMetaRecurrenceSessionQueries.select +
          database.tempSessionQueries.selectSessionsOfTaskRecurrences +
          database.taskMetaRecurrenceQueries.schedulesForTaskMeta +
          database.taskMetaRecurrenceQueries.selectForStore +
          database.taskMetaRecurrenceSessionQueries.selectSessionsOfTaskRecurrence +
          database.taskMetaRecurrenceQueries.select
    }
  }

  private inner class SelectQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(select, mapper) {
    /**
     * The id is encoded with the same adapter that insert uses, so the bound text compares equal
     * to the stored value.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1824548604, """SELECT * FROM taskMetaRecurrence
    |WHERE id = ?""".trimMargin(), 1) {
      bindString(1, database.taskMetaRecurrenceAdapter.idAdapter.encode(id))
    }

    public override fun toString(): String = "TaskMetaRecurrence.sq:select"
  }

  private inner class SelectForStoreQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectForStore, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(51257524, """SELECT taskMetaRecurrence.* FROM taskMetaRecurrence
    |WHERE storeNumber = ?""".trimMargin(), 1) {
      bindString(1, storeNumber)
    }

    public override fun toString(): String = "TaskMetaRecurrence.sq:selectForStore"
  }

  private inner class SchedulesForTaskMetaQuery<out T : Any>(
    public val taskMetaId: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(schedulesForTaskMeta, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-147679049, """SELECT * FROM taskMetaRecurrence
    |WHERE taskMetaId = ?""".trimMargin(), 1) {
      bindString(1, database.taskMetaRecurrenceAdapter.taskMetaIdAdapter.encode(taskMetaId))
    }

    public override fun toString(): String = "TaskMetaRecurrence.sq:schedulesForTaskMeta"
  }

  private inner class TempSessionsForSchedulesQuery<out T : Any>(
    public val taskRecurrenceIds: Collection<Id>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(tempSessionsForSchedules, mapper) {
    public override fun execute(): SqlCursor {
      // createArguments builds a parenthesised placeholder list with one ? per id, which is then
      // pasted into the IN clause. Three ids, for example, give three placeholders bound at
      // positions 1, 2 and 3.
      val taskRecurrenceIdsIndexes = createArguments(count = taskRecurrenceIds.size)
      // The identifier is null because the SQL text changes with the number of ids. DISTINCT makes
      // a session linked to several of the given recurrences appear only once.
      return driver.executeQuery(null, """
      |SELECT DISTINCT tempSession.* FROM tempSession
      |INNER JOIN taskMetaRecurrenceSession
      |ON tempSession.id = taskMetaRecurrenceSession.tempSessionId
      |WHERE taskMetaRecurrenceSession.taskRecurrenceId IN $taskRecurrenceIdsIndexes
      """.trimMargin(), taskRecurrenceIds.size) {
        // SQL parameters are numbered from 1, so element index 0 binds to position 1. The ids are
        // encoded with the link table's adapter, because they are compared against
        // taskMetaRecurrenceSession.taskRecurrenceId.
        taskRecurrenceIds.forEachIndexed { index, taskRecurrenceId ->
          bindString(index + 1,
              database.taskMetaRecurrenceSessionAdapter.taskRecurrenceIdAdapter.encode(taskRecurrenceId))
        }
      }
    }

    public override fun toString(): String = "TaskMetaRecurrence.sq:tempSessionsForSchedules"
  }
}
