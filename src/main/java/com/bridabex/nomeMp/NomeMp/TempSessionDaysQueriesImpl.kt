/*
 * Runs the temp session day statements on the shared driver. Each select returns a Query, which
 * SQLDelight adds to one of the four lists below once it gains a listener. Every write runs its
 * statement and then calls notifyQueries with allSelects, so those listeners re-run. Rows go
 * through mapRow. The three selects keyed by session id share SessionDaysQuery, while the store
 * select builds its own Query.
 */
package com.bridabex.nomeMp.NomeMp

import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TempSessionDays
import com.bridabex.nomeMp.data.TempSessionDaysQueries

/**
 * One row per temp session and weekday. Rows are read with SELECT *, in table order: tempSessionId,
 * storeNumber, dayOfWeek, isEnabled.
 */
internal class TempSessionDaysQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TempSessionDaysQueries {
  /**
   * Listener lists, one per select. Only queries that have listeners sit here, so a write re-runs
   * just those.
   */
  internal val selectEnabledSessionDaysForSession: MutableList<Query<*>> = copyOnWriteList()

  internal val select: MutableList<Query<*>> = copyOnWriteList()

  internal val selectEnabledSessionDayForSessionInDay: MutableList<Query<*>> = copyOnWriteList()

  internal val selectTempSessionDays: MutableList<Query<*>> = copyOnWriteList()

  /**
   * A getter, rebuilt at each notify, so it always holds the current lists. It also takes in three
   * selects of tempSessionQueries, so changing a day re-runs those too.
   */
  private val allSelects: List<Query<*>>
    get() = selectEnabledSessionDaysForSession + select + selectEnabledSessionDayForSessionInDay +
      selectTempSessionDays + database.tempSessionQueries.selectTempSessionsPerDay +
      database.tempSessionQueries.selectEnabledTempSessionsPerDay +
      database.tempSessionQueries.selectAllActivableTempSessions

  /**
   * Reads by position and throws on any null column. Only exactly 1 counts as enabled, so a stored
   * 2 reads as false. dayOfWeek is cut from Long to Int.
   */
  private fun mapRow(cursor: SqlCursor): TempSessionDays = TempSessionDays(
    database.tempSessionDaysAdapter.tempSessionIdAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    cursor.getLong(2)!!.toInt(),
    cursor.getLong(3)!! == 1L
  )

  /**
   * Passes null for the day, so SessionDaysQuery binds only the encoded session id, to the single
   * placeholder.
   */
  override fun selectEnabledSessionDaysForSession(tempSessionId: Id): Query<TempSessionDays> =
    SessionDaysQuery(selectEnabledSessionDaysForSession, 1404552097, """SELECT * FROM tempSessionDays
        |WHERE tempSessionId = ? AND isEnabled = 1""".trimMargin(),
        "selectEnabledSessionDaysForSession", tempSessionId, null)

  /**
   * Binds the encoded session id as parameter 1 and the day as parameter 2; for select(id, 3),
   * parameter 2 is 3L.
   */
  override fun select(tempSessionId: Id, dayOfWeek: Int): Query<TempSessionDays> =
    SessionDaysQuery(select, -1577386325, """SELECT * FROM tempSessionDays
        |WHERE tempSessionId = ? AND dayOfWeek = ?""".trimMargin(), "select", tempSessionId, dayOfWeek)

  override fun selectEnabledSessionDayForSessionInDay(tempSessionId: Id, dayOfWeek: Int): Query<TempSessionDays> =
    SessionDaysQuery(selectEnabledSessionDayForSessionInDay, 734402906, """SELECT * FROM tempSessionDays
        |WHERE tempSessionId = ? AND dayOfWeek = ? AND isEnabled = 1""".trimMargin(),
        "selectEnabledSessionDayForSessionInDay", tempSessionId, dayOfWeek)

  /**
   * Filters by storeNumber, which is bound unchanged with no adapter, so it needs its own Query
   * instead of SessionDaysQuery. The 1 passed to executeQuery is the parameter count.
   */
  override fun selectTempSessionDays(storeNumber: String): Query<TempSessionDays> =
    object : Query<TempSessionDays>(selectTempSessionDays, ::mapRow) {
      override fun execute(): SqlCursor = driver.executeQuery(-409915720, """SELECT * FROM tempSessionDays
          |WHERE storeNumber = ?""".trimMargin(), 1) {
        bindString(1, storeNumber)
      }

      override fun toString(): String = "TempSessionDays.sq:selectTempSessionDays"
    }

  /**
   * Stores isEnabled as 1 or 0 to match mapRow's check. A session and day with no row change
   * nothing and raise no error.
   */
  override fun updateDay(isEnabled: Boolean, tempSessionId: Id, selectedDay: Int) {
    driver.execute(1866046396, """UPDATE tempSessionDays SET isEnabled = ?
        |WHERE tempSessionId = ? AND dayOfWeek = ?""".trimMargin(), 3) {
      bindLong(1, if (isEnabled) 1L else 0L)
      bindString(2, database.tempSessionDaysAdapter.tempSessionIdAdapter.encode(tempSessionId))
      bindLong(3, selectedDay.toLong())
    }
    // Runs after the statement, so re-queried listeners see the new value.
    notifyQueries(1866046396) { allSelects }
  }

  override fun insertDay(day: TempSessionDays) {
    // A row that breaks a uniqueness constraint replaces the existing one instead of raising an
    // error.
    driver.execute(-1042409307, """INSERT OR REPLACE INTO tempSessionDays(tempSessionId, storeNumber, dayOfWeek, isEnabled)
        |VALUES (?, ?, ?, ?)""".trimMargin(), 4) {
      bindString(1, database.tempSessionDaysAdapter.tempSessionIdAdapter.encode(day.tempSessionId))
      bindString(2, day.storeNumber)
      bindLong(3, day.dayOfWeek.toLong())
      bindLong(4, if (day.isEnabled) 1L else 0L)
    }
    notifyQueries(-1042409307) { allSelects }
  }

  override fun deleteDay(tempSessionId: Id, selectedDay: Int) {
    driver.execute(-1212069830, """DELETE FROM tempSessionDays
        |WHERE tempSessionId = ? AND dayOfWeek = ?""".trimMargin(), 2) {
      bindString(1, database.tempSessionDaysAdapter.tempSessionIdAdapter.encode(tempSessionId))
      bindLong(2, selectedDay.toLong())
    }
    notifyQueries(-1212069830) { allSelects }
  }

  private inner class SessionDaysQuery(
    queries: MutableList<Query<*>>,
    private val identifier: Int,
    private val sql: String,
    private val label: String,
    private val tempSessionId: Id,
    private val dayOfWeek: Int?,
  ) : Query<TempSessionDays>(queries, ::mapRow) {
    /**
     * The count must match the placeholders in sql: a null day gives 1, any day gives 2.
     */
    override fun execute(): SqlCursor = driver.executeQuery(identifier, sql, if (dayOfWeek == null) 1 else 2) {
      bindString(1, database.tempSessionDaysAdapter.tempSessionIdAdapter.encode(tempSessionId))
      if (dayOfWeek != null) bindLong(2, dayOfWeek.toLong())
    }

    override fun toString(): String = "TempSessionDays.sq:$label"
  }
}
