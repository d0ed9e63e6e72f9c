/*
 * Reads and writes rows of the defaultConfiguration table through a SqlDriver. The insert method
 * writes a row, then notifies the selectForConfigurationType listener list so that live select
 * queries re-run. A select builds a SelectForConfigurationTypeQuery that binds the type and store
 * number each time it executes. It maps each cursor row through either a caller's mapper or the
 * DefaultConfiguration constructor.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.concurrent.copyOnWriteList
import com.bridabex.nomeMp.data.DefaultConfiguration
import com.bridabex.nomeMp.data.DefaultConfigurationQueries

internal class DefaultConfigurationQueriesImpl(
  val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver),
    com.bridabex.nomeMp.data.DefaultConfigurationQueries{
  /**
   * Each SelectForConfigurationTypeQuery passes this list to Query, so insert notifications reach
   * it; copy-on-write lets notification iterate while listeners change.
   */
  internal val selectForConfigurationType: MutableList<Query<*>> = copyOnWriteList()

  public override fun insert(defaultConfiguration: DefaultConfiguration) {
    // Values bind by position to the table's three columns; OR REPLACE overwrites a row that
    // conflicts on a unique key instead of failing.
    driver.execute(-566611660, """INSERT OR REPLACE INTO defaultConfiguration VALUES (?, ?, ?)""", 3)
    {
            bindString(1,defaultConfiguration.configurationType)
            bindString(2,defaultConfiguration.recordKey)
            bindString(3,defaultConfiguration.storeNumber)
    }
    notifyQueries(-566611660) { database.defaultConfigurationQueries.selectForConfigurationType}
  }

  /**
   * Indexes 0 to 2 follow the SELECT * column order; the !! throws if any column is null.
   */
  public fun <R : Any> selectForConfigurationType(
    configurationType: String,
    storeNumber: String,
    mapper: (
      configurationType: String,
      recordKey: String,
      storeNumber: String
    ) -> R
  ): Query<R> = SelectForConfigurationTypeQuery(configurationType = configurationType,
      storeNumber = storeNumber) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public override fun selectForConfigurationType(configurationType: String,
      storeNumber: String):
      Query<DefaultConfiguration> = selectForConfigurationType(configurationType, storeNumber) {
      configurationType: String,
      recordKey: String,
      storeNumber: String
  ->
    DefaultConfiguration(
      configurationType,
      recordKey,
      storeNumber
    )
  }

  private inner class SelectForConfigurationTypeQuery<out R : Any>(
    public val configurationType: String,
    public val storeNumber: String,
    mapper: (SqlCursor) -> R
  ) : Query<R>(selectForConfigurationType, mapper) {
    /**
     * The filters are bound on every execute, so a re-run after an insert notification uses the
     * same type and store number.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(52117918, """
    |SELECT * FROM defaultConfiguration
    |WHERE configurationType = ?
    |AND storeNumber = ?
    """.trimMargin(), 2)
    {
            bindString(1,configurationType)
            bindString(2,storeNumber)
    }

    public override fun toString(): String = "DefaultConfiguration.sq:selectForConfigurationType"
  }
}
