/*
 * Public entry point for the database: Schema and invoke delegate to extension members on
 * Database::class, so callers never name the internal implementation class.
 */
package com.bridabex.localization

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import com.bridabex.localization.localization.newInstance
import com.bridabex.localization.localization.schema

public interface Database : Transacter {
  public val translationQueries: TranslationQueries

  public companion object {
    public val Schema: SqlDriver.Schema
      get() = Database::class.schema

    public operator fun invoke(driver: SqlDriver): Database = Database::class.newInstance(driver)
  }
}
