/*
 * Implements Database over one SqlDriver that is shared by the transacter and its
 * TranslationQueriesImpl. The nested schema object declares version 1, and its create step builds
 * the single translation table.
 */
package com.bridabex.localization.localization

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.bridabex.localization.Database

internal class DatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), Database {
  /**
   * Receives this, so the queries object can reach its own listener lists through database when it
   * notifies after a write.
   */
  override val translationQueries: TranslationQueriesImpl = TranslationQueriesImpl(this, driver)

  object DatabaseSchema : SqlDriver.Schema {
    override val version: kotlin.Int
      get() = 1

    override fun create(driver: SqlDriver) {
      // key is the sole primary key, so when insertOrUpdate's INSERT OR REPLACE meets an existing
      // key, it overwrites that row rather than failing.
      driver.execute(null, """
          |CREATE TABLE translation (
          |    key TEXT NOT NULL PRIMARY KEY, --key
          |    tableKey TEXT NOT NULL, --checklist key, task key...
          |    fieldName TEXT NOT NULL,
          |    language TEXT NOT NULL,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: kotlin.Int,
      newVersion: kotlin.Int,
    ) {
    }
  }
}
