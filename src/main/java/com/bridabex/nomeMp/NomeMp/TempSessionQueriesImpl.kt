/*
 * Runs the tempSession table's reads and writes through the SQLDelight driver and keeps observers
 * of those reads up to date. Each read pairs a public factory method with a private inner Query
 * subclass. That subclass holds the bound arguments and runs its SQL in execute(). It hands each
 * cursor row to a lambda that decodes the id column and passes the five text columns to a mapper
 * the caller supplies. The typed overrides plug in the TempSession constructor as that mapper.
 * Each query object is tied to one of the listener lists below, and each write ends with
 * notifyQueries over the lists whose results it can change.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.TransacterImpl
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TempSession
import com.bridabex.nomeMp.data.TempSessionQueries

/**
 * Uses the database's tempSessionAdapter to encode ids and reaches the other query groups'
 * listener lists through it. TransacterImpl supplies notifyQueries and transaction handling.
 */
internal class TempSessionQueriesImpl(
  internal val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : TempSessionQueries, TransacterImpl(driver) {
  /**
   * There is one list per read. A query built by the matching inner class is given this list, and
   * notifyQueries walks these lists to tell listeners that results changed.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  internal val selectTempSessions: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllActivableTempSessions: MutableList<Query<*>> = copyOnWriteList()

  internal val selectEnabledTempSessionsPerDay: MutableList<Query<*>> = copyOnWriteList()

  internal val selectTempSessionsPerDay: MutableList<Query<*>> = copyOnWriteList()

  internal val selectSessionsOfTaskRecurrences: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Assumes this row layout: column 0 is the encoded id and columns 1 to 5 are the remaining text
   * fields. A null in any of them throws NullPointerException from the !! when the row is mapped.
   */
  fun <T : Any> select(id: Id, mapper: (Id, String, String, String, String,
      String) -> T): Query<T> = SelectQuery(id) { cursor ->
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
   * Passes the TempSession constructor, so its parameter order (id, storeNumber, key, startTime,
   * endTime, title) must match the column order read above.
   */
  override fun select(id: Id): Query<TempSession> = select(id, ::TempSession)

  /**
   * Only sessions with at least one tempSessionDays row are returned, because the query uses an
   * inner join.
   */
  fun <T : Any> selectAllActivableTempSessions(storeNumber: String, mapper: (Id, String,
      String, String, String, String) -> T): Query<T> = SelectAllActivableTempSessionsQuery(storeNumber) { cursor ->
    mapper(
      database.tempSessionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  override fun selectAllActivableTempSessions(storeNumber: String): Query<TempSession> =
      selectAllActivableTempSessions(storeNumber, ::TempSession)

  /**
   * Filters by the owning taskMeta's storeNumber, not by the session's own storeNumber column.
   */
  fun <T : Any> selectSessionsOfTaskRecurrences(storeNumber: String,
      mapper: (Id, String, String, String, String, String) -> T): Query<T> =
      SelectSessionsOfTaskRecurrencesQuery(storeNumber) { cursor ->
    mapper(
      database.tempSessionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  override fun selectSessionsOfTaskRecurrences(storeNumber: String): Query<TempSession> =
      selectSessionsOfTaskRecurrences(storeNumber, ::TempSession)

  /**
   * dayOfWeek is bound as a long with no range check here, so a value with no matching
   * tempSessionDays rows just yields an empty result.
   */
  fun <T : Any> selectTempSessionsPerDay(
    storeNumber: String,
    dayOfWeek: Int,
    mapper: (Id, String, String, String, String, String) -> T
  ): Query<T> = SelectTempSessionsPerDayQuery(storeNumber, dayOfWeek) {
        cursor ->
    mapper(
      database.tempSessionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  override fun selectTempSessionsPerDay(storeNumber: String, dayOfWeek: Int):
      Query<TempSession> = selectTempSessionsPerDay(storeNumber, dayOfWeek,
      ::TempSession)

  /**
   * A plain per-store listing with no join and no ORDER BY, so rows come back in whatever order
   * SQLite returns them.
   */
  fun <T : Any> selectTempSessions(storeNumber: String, mapper: (Id, String, String,
      String, String, String) -> T): Query<T> = SelectTempSessionsQuery(storeNumber) { cursor ->
    mapper(
      database.tempSessionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  override fun selectTempSessions(storeNumber: String): Query<TempSession> =
      selectTempSessions(storeNumber, ::TempSession)

  /**
   * Writes all six columns, and a conflict on a unique or primary-key column replaces the existing
   * row instead of failing.
   */
  override fun insertTempSession(tempSession: TempSession) {
    // VALUES has no column list, so the binds below must follow the table's column order. The
    // numeric identifier keys the driver's statement cache and must not collide with other
    // statements.
    driver.execute(-1260566991, """INSERT OR REPLACE INTO tempSession VALUES (?, ?, ?, ?, ?, ?)""",
        6) {
      bindString(1, database.tempSessionAdapter.idAdapter.encode(tempSession.id))
      bindString(2, tempSession.storeNumber)
      bindString(3, tempSession.key)
      bindString(4, tempSession.startTime)
      bindString(5, tempSession.endTime)
      bindString(6, tempSession.title)
    }
    // Runs only after the write completes. Listeners of every tempSession read, plus
    // taskMetaRecurrenceQueries.tempSessionsForSchedules, are told to re-query.
    notifyQueries(-1260566991) {
      database.taskMetaRecurrenceQueries.tempSessionsForSchedules +
          database.tempSessionQueries.select +
          database.tempSessionQueries.selectSessionsOfTaskRecurrences +
          database.tempSessionQueries.selectAllActivableTempSessions +
          database.tempSessionQueries.selectTempSessionsPerDay +
          database.tempSessionQueries.selectTempSessions +
          database.tempSessionQueries.selectEnabledTempSessionsPerDay
    }
  }

  /**
   * Changes only startTime, endTime and title, leaving storeNumber and key as they were. An id
   * with no matching row updates nothing, but listeners are still notified.
   */
  override fun update(
    startTime: String,
    endTime: String,
    title: String,
    id: Id
  ) {
    driver.execute(-1212711103, """
    |UPDATE tempSession
    |SET startTime = ?, endTime = ?, title = ?
    |WHERE id = ?
    """.trimMargin(), 4) {
      bindString(1, startTime)
      bindString(2, endTime)
      bindString(3, title)
      // The id is encoded by the same adapter used on insert, so the WHERE comparison matches the
      // stored text.
      bindString(4, database.tempSessionAdapter.idAdapter.encode(id))
    }
    notifyQueries(-1212711103) {
      database.taskMetaRecurrenceQueries.tempSessionsForSchedules +
          database.tempSessionQueries.select +
          database.tempSessionQueries.selectSessionsOfTaskRecurrences +
          database.tempSessionQueries.selectAllActivableTempSessions +
          database.tempSessionQueries.selectTempSessionsPerDay +
          database.tempSessionQueries.selectTempSessions +
          database.tempSessionQueries.selectEnabledTempSessionsPerDay
    }
  }

  /**
   * Notifies a wider set than insert or update. The tempSessionDays and taskMetaRecurrenceSession
   * queries are refreshed too, so their observers re-run after the session is gone.
   */
  override fun deleteTempSession(id: Id) {
    driver.execute(671651839, """DELETE FROM tempSession WHERE id = ?""", 1) {
      bindString(1, database.tempSessionAdapter.idAdapter.encode(id))
    }
    notifyQueries(671651839) {
      database.taskMetaRecurrenceSessionQueries.select +
          database.taskMetaRecurrenceQueries.tempSessionsForSchedules +
          database.tempSessionQueries.select +
          database.tempSessionQueries.selectSessionsOfTaskRecurrences +
          database.tempSessionDaysQueries.selectEnabledSessionDayForSessionInDay +
          database.tempSessionDaysQueries.selectEnabledSessionDaysForSession +
          database.tempSessionQueries.selectAllActivableTempSessions +
          database.tempSessionDaysQueries.selectTempSessionDays +
          database.tempSessionDaysQueries.select +
          database.tempSessionQueries.selectTempSessionsPerDay +
          database.tempSessionQueries.selectTempSessions +
          database.taskMetaRecurrenceSessionQueries.selectSessionsOfTaskRecurrence +
          database.tempSessionQueries.selectEnabledTempSessionsPerDay
    }
  }

  /**
   * Removes every session of one store in a single statement. An unknown store deletes zero rows
   * but still triggers the same notifications as deleteTempSession.
   */
  override fun deleteAllTempSessions(storeNumber: String) {
    driver.execute(-1830516177, """DELETE FROM tempSession WHERE storeNumber = ?""", 1) {
      bindString(1, storeNumber)
    }
    notifyQueries(-1830516177) {
      database.taskMetaRecurrenceSessionQueries.select +
          database.taskMetaRecurrenceQueries.tempSessionsForSchedules +
          database.tempSessionQueries.select +
          database.tempSessionQueries.selectSessionsOfTaskRecurrences +
          database.tempSessionDaysQueries.selectEnabledSessionDayForSessionInDay +
          database.tempSessionDaysQueries.selectEnabledSessionDaysForSession +
          database.tempSessionQueries.selectAllActivableTempSessions +
          database.tempSessionDaysQueries.selectTempSessionDays +
          database.tempSessionDaysQueries.select +
          database.tempSessionQueries.selectTempSessionsPerDay +
          database.tempSessionQueries.selectTempSessions +
          database.taskMetaRecurrenceSessionQueries.selectSessionsOfTaskRecurrence +
          database.tempSessionQueries.selectEnabledTempSessionsPerDay
    }
  }

  /**
   * These are inner classes so execute() can reach the outer driver and database. Each one passes
   * its listener list to Query so that notifications reach it.
   */
  private inner class SelectQuery<out T : Any>(
    val id: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(select, mapper) {
    /**
     * Runs again on every execute(), so a notified query reads the current rows using the id it
     * was built with.
     */
    override fun execute(): SqlCursor = driver.executeQuery(identifier = -1279886476, sql = """
    |SELECT *
    |FROM tempSession
    |WHERE id = ?
    """.trimMargin(), parameters = 1) {
      bindString(1, database.tempSessionAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "TempSession.sq:select"
  }

  private inner class SelectAllActivableTempSessionsQuery<out T : Any>(
    val storeNumber: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectAllActivableTempSessions, mapper) {
    /**
     * DISTINCT removes the join's duplicates. For example, a session with day rows for three
     * weekdays joins to three rows but is returned once.
     */
    override fun execute(): SqlCursor = driver.executeQuery(identifier = 452115133, sql = """
    |SELECT DISTINCT tempSession.*
    |FROM tempSession
    |INNER JOIN tempSessionDays
    |ON tempSession.id = tempSessionDays.tempSessionId
    |WHERE tempSession.storeNumber = ?
    |ORDER BY tempSession.startTime
    """.trimMargin(), parameters = 1) {
      bindString(1, storeNumber)
    }

    override fun toString(): String = "TempSession.sq:selectAllActivableTempSessions"
  }

  private inner class SelectSessionsOfTaskRecurrencesQuery<out T : Any>(
    val storeNumber: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectSessionsOfTaskRecurrences, mapper) {
    /**
     * The subquery walks from taskMetaRecurrenceSession to taskMetaRecurrence to taskMeta. It
     * keeps sessions linked to a recurrence of a non-removed task (isRemoved = 0) in the given
     * store.
     */
    override fun execute(): SqlCursor = driver.executeQuery(identifier = -1026099850, sql =
        """
    |SELECT DISTINCT tempSession.*
    |FROM tempSession
    |WHERE id IN (
    |    SELECT DISTINCT taskMetaRecurrenceSession.tempSessionId
    |    FROM taskMetaRecurrenceSession
    |    JOIN taskMetaRecurrence ON taskMetaRecurrence.id = taskMetaRecurrenceSession.taskRecurrenceId
    |    JOIN taskMeta ON taskMeta.id = taskMetaRecurrence.taskMetaId
    |    WHERE taskMeta.storeNumber = ?
    |    AND taskMeta.isRemoved = 0
    |)
    |ORDER BY tempSession.startTime
    """.trimMargin(), parameters = 1) {
      bindString(1, storeNumber)
    }

    override fun toString(): String = "TempSession.sq:selectSessionsOfTaskRecurrences"
  }

  private inner class SelectTempSessionsQuery<out T : Any>(
    val storeNumber: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectTempSessions, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(identifier = 1468638757, sql = """
    |SELECT *
    |FROM tempSession
    |WHERE storeNumber = ?
    """.trimMargin(), parameters = 1) {
      bindString(1, storeNumber)
    }

    override fun toString(): String = "TempSession.sq:selectTempSessions"
  }

  /**
   * Works like SelectTempSessionsPerDayQuery but only joins day rows with isEnabled = 1, so a
   * session whose row for that day is disabled is left out.
   */
  private inner class SelectEnabledTempSessionsPerDayQuery<out T : Any>(
    val storeNumber: String,
    val dayOfWeek: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectEnabledTempSessionsPerDay, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 1618022717,
      sql = """
      |SELECT tempSession.*
      |FROM tempSession
      |INNER JOIN tempSessionDays
      |ON tempSession.id = tempSessionDays.tempSessionId
      |WHERE tempSession.storeNumber = ?
      |AND tempSessionDays.dayOfWeek = ?
      |AND tempSessionDays.isEnabled = 1
      |ORDER BY tempSession.startTime
      """.trimMargin(),
      parameters = 2
    ) {
      bindString(1, storeNumber)
      bindLong(2, dayOfWeek.toLong())
    }

    override fun toString(): String = "TempSession.sq:selectEnabledTempSessionsPerDay"
  }

  private inner class SelectTempSessionsPerDayQuery<out T : Any>(
    val storeNumber: String,
    val dayOfWeek: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectTempSessionsPerDay, mapper) {
    /**
     * Without DISTINCT, one row comes back per matching tempSessionDays row, so a session with two
     * rows for the same dayOfWeek is listed twice.
     */
    override fun execute(): SqlCursor = driver.executeQuery(identifier = 1254329284, sql = """
    |SELECT tempSession.*
    |FROM tempSession
    |INNER JOIN tempSessionDays
    |ON tempSession.id = tempSessionDays.tempSessionId
    |WHERE tempSession.storeNumber = ?
    |AND tempSessionDays.dayOfWeek = ?
    |ORDER BY tempSession.startTime
    """.trimMargin(), parameters = 2) {
      bindString(1, storeNumber)
      bindLong(2, dayOfWeek.toLong())
    }

    override fun toString(): String = "TempSession.sq:selectTempSessionsPerDay"
  }
}
