/*
 * Binds the Database companion to the internal implementation: schema returns DatabaseSchema, and
 * each newInstance call builds a new DatabaseImpl.
 */
package com.bridabex.localization.localization

import com.squareup.sqldelight.db.SqlDriver
import com.bridabex.localization.Database
import kotlin.reflect.KClass

public val KClass<Database>.schema: SqlDriver.Schema
  get() = DatabaseImpl.DatabaseSchema

public fun KClass<Database>.newInstance(driver: SqlDriver): Database = DatabaseImpl(driver)
