/*
 * Stores and reads rows of the sharedSetting table through a SqlDriver, with one write and three
 * kinds of read: by one key, by a set of keys, and by store number with an update time after a
 * cutoff. Both timestamps are stored as doubles, encoded on write and decoded on read through the
 * database's sharedSettingAdapter. Each Query subclass hands one of the three lists at the bottom
 * of the class to Query's constructor. A write then notifies the queries in all three lists so
 * they can re-run.
 */
package com.bridabex.nomeMp.NomeMp

import kotlinx.datetime.Instant
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.concurrent.copyOnWriteList
import com.bridabex.nomeMp.data.SharedSetting
import com.bridabex.nomeMp.data.SharedSettingQueries

internal class SharedSettingQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), SharedSettingQueries {
  /**
   * The statement names no columns, so bind positions 1 to 6 must follow the table's column order,
   * with both dates bound as doubles.
   */
  public override fun insertSharedSetting(sharedSetting: SharedSetting) {
    driver.execute(1_878_429_265, "INSERT OR REPLACE INTO sharedSetting VALUES (?, ?, ?, ?, ?, ?)", 6) {
    bindString(1, sharedSetting.key)
    bindString(2, sharedSetting.storeNumber)
    bindString(3, sharedSetting.name)
    bindString(4, sharedSetting.value_)
    bindDouble(5, database.sharedSettingAdapter.createdDateAdapter.encode(sharedSetting.createdDate))
    bindDouble(6, database.sharedSettingAdapter.updatedDateAdapter.encode(sharedSetting.updatedDate))
    }
    // The identifier matches the insert statement's, and the three lists are read from
    // database.sharedSettingQueries when the write is reported.
    notifyQueries(1_878_429_265, {database.sharedSettingQueries.selectSharedSetting +
        database.sharedSettingQueries.unsyncedSharedSettings +
        database.sharedSettingQueries.selectByKey})
  }

  /**
   * The SQL text changes with the number of keys, so execute passes a null identifier instead of a
   * fixed one for a cached statement.
   */
  private inner class SelectByKeyQuery<out T : Any>(
    public val key: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectByKey, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM sharedSetting
    |WHERE key IN ${ createArguments(key.size) }
    """.trimMargin(), key.size) {
      // Bind positions start at 1, so the key at index 0 goes to placeholder 1.
      key.forEachIndexed { index, value ->
        bindString(index + 1, value)
      }
    }

    public override fun toString(): String = "SharedSetting.sq:selectByKey"
  }

  /**
   * Turns a cursor row into the mapper's six arguments, reading columns 0 to 5 in table order.
   */
  private inner class SelectByKeyMapper<out T : Any>(
    private val `mapper`: (
      key: String,
      storeNumber: String,
      name: String,
      value_: String?,
      createdDate: Instant,
      updatedDate: Instant,
    ) -> T
  ) : (SqlCursor) -> T {
    /**
     * Only value_ may be null, and the other columns are asserted non-null with !!.
     */
    public override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      database.sharedSettingAdapter.createdDateAdapter.decode(cursor.getDouble(4)!!),
      database.sharedSettingAdapter.updatedDateAdapter.decode(cursor.getDouble(5)!!)
    )
  }

  private inner class SelectSharedSettingQuery<out T : Any>(
    public val key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectSharedSetting, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(385_687_790, """
        |SELECT * FROM sharedSetting
        |WHERE key = ?
        """.trimMargin(), 1) {
    bindString(1, key)
    }

    public override fun toString(): String = "SharedSetting.sq:selectSharedSetting"
  }

  /**
   * A non-null column that reads as null throws at its !! when the row is mapped.
   */
  public fun <T : Any> selectSharedSetting(key: String,
      mapper: (
    key: String,
    storeNumber: String,
    name: String,
    value_: String?,
    createdDate: Instant,
    updatedDate: Instant,
  ) -> T): Query<T> = SelectSharedSettingQuery(key) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      database.sharedSettingAdapter.createdDateAdapter.decode(cursor.getDouble(4)!!),
      database.sharedSettingAdapter.updatedDateAdapter.decode(cursor.getDouble(5)!!)
    )
  }

  /**
   * Builds a SharedSetting by passing its constructor as the mapper.
   */
  public override fun selectSharedSetting(key: String): Query<SharedSetting> =
      selectSharedSetting(key, ::SharedSetting)

  private inner class UnsyncedSharedSettingsQuery<out T : Any>(
    public val storeNumber: String,
    public val modifiedAfter: Instant,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(unsyncedSharedSettings, mapper) {
    // The comparison is strict, so a row whose updatedDate equals modifiedAfter is left out.
    public override fun execute(): SqlCursor = driver.executeQuery(885_926_940, """
        |SELECT * FROM sharedSetting
        |WHERE storeNumber = ?
        |AND updatedDate > ?
        """.trimMargin(), 2) {
    bindString(1, storeNumber)
    // The cutoff goes through the same updatedDate adapter as stored values, so SQL compares two
    // encoded doubles.
    bindDouble(2, database.sharedSettingAdapter.updatedDateAdapter.encode(modifiedAfter))
    }

    public override fun toString(): String = "SharedSetting.sq:unsyncedSharedSettings"
  }

  public fun <T : Any> unsyncedSharedSettings(
    storeNumber: String,
    modifiedAfter: Instant,
    mapper: (
      key: String,
      storeNumber: String,
      name: String,
      value_: String?,
      createdDate: Instant,
      updatedDate: Instant,
    ) -> T
  ): Query<T> = UnsyncedSharedSettingsQuery(storeNumber, modifiedAfter) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      database.sharedSettingAdapter.createdDateAdapter.decode(cursor.getDouble(4)!!),
      database.sharedSettingAdapter.updatedDateAdapter.decode(cursor.getDouble(5)!!)
    )
  }

  public override fun unsyncedSharedSettings(storeNumber: String, modifiedAfter: Instant):
      Query<SharedSetting> = unsyncedSharedSettings(storeNumber, modifiedAfter, ::SharedSetting)

  /**
   * Builds a SharedSetting from the six column values in table order.
   */
  private object SelectByKeyCreator : Function6<String, String, String, String?, Instant, Instant,
      SharedSetting> {
    public override operator fun invoke(
      key: String,
      storeNumber: String,
      name: String,
      value_: String?,
      createdDate: Instant,
      updatedDate: Instant,
    ): SharedSetting = SharedSetting(key,
        storeNumber,
        name,
        value_,
        createdDate,
        updatedDate)
  }

  /**
   * Listener list for selectSharedSetting queries, which insertSharedSetting notifies after each
   * write.
   */
  internal val selectSharedSetting: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for key-set queries, which are also notified after each insert.
   */
  internal val selectByKey: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for unsyncedSharedSettings queries, which are also notified after each insert.
   */
  internal val unsyncedSharedSettings: MutableList<Query<*>> = copyOnWriteList()
}
