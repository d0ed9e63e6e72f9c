/*
 * Builds an Android SQLite driver for a SQLDelight schema, using the shared AppContext.context,
 * which must be set first or the lateinit access throws.
 */
package com.bridabex.delightUtils

import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

fun platformSqlDriver(
  databaseName: String,
  schema: SqlDriver.Schema,
  foreignKeyConstraints: Boolean = true,
  inMemory: Boolean = false
): SqlDriver {
  // A null database name gives an in-memory database instead of a file.
  return AndroidSqliteDriver(
    schema,
    AppContext.context,
    if (inMemory) null else databaseName,
    callback = object : AndroidSqliteDriver.Callback(schema) {
      // Runs when a connection is configured, before schema creation or migration, so the
      // foreign-key setting also applies to them.
      override fun onConfigure(db: SupportSQLiteDatabase) {
        db.setForeignKeyConstraintsEnabled(foreignKeyConstraints)
      }
    },
  )
}
