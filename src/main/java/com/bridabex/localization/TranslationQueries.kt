/*
 * Contract for the translation table: purge empty values, insert or replace a row, and two lookups
 * by table key and field name that return Query objects.
 */
package com.bridabex.localization

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface TranslationQueries : Transacter {
  public fun cleanUpEmptyValues()

  public fun insertOrUpdate(translation: Translation)

  public fun selectAllLanguagesForField(tableKey: kotlin.String, fieldName: kotlin.String):
      Query<Translation>

  public fun translationWithLanguage(
    tableKey: kotlin.String,
    fieldName: kotlin.String,
    language: kotlin.String,
  ): Query<kotlin.String>
}
