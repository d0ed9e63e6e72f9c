/*
 * Stores field translations in a SQLDelight database, which by default opens "Translation.db"
 * through the platform driver, and answers lookups from it. updateTranslations upserts one row per
 * table key, field and language, then runs cleanUpEmptyValues. translate first tries the exact
 * language and then the part before the first hyphen.
 */
package com.bridabex.localization

import com.squareup.sqldelight.db.SqlDriver
import com.soywiz.krypto.md5
import com.bridabex.delightUtils.platformSqlDriver

class EntityLocalizerImpl(private val driver: SqlDriver = platformSqlDriver(
  "Translation.db",
  Database.Schema
)) : EntityLocalizer {
  /**
   * Lazy, so the database is built on the first query.
   */
  private val database by lazy { Database(driver) }

  override fun allTranslationsByLanguage(tableKey: String, fieldName: String): Map<String, String> =
    database.translationQueries.selectAllLanguagesForField(tableKey, fieldName)
      .executeAsList()
      .associate { it.language to it.value_ }

  override fun translate(tableKey: String, fieldName: String, language: String): String? {
    var translation: String? =
      database.translationQueries.translationWithLanguage(tableKey, fieldName, language)
        .executeAsOneOrNull()

    if (translation == null) {
      // For example, "en-US" becomes "en"; a language with no hyphen is queried a second time
      // unchanged.
      val trimmedLanguage = language.split("-").first()

      translation =
        database.translationQueries.translationWithLanguage(tableKey, fieldName, trimmedLanguage)
          .executeAsOneOrNull()
    }

    return translation
  }

  override fun updateTranslations(data: List<EntityFieldTranslationsJson>) {
    data.forEach { item ->
      item.values.forEach valuesLoop@{ value ->
        //Skip entries with an empty language.
        if (!value.key.any()) return@valuesLoop

        database.translationQueries.insertOrUpdate(
          Translation(
            key = (item.tableKey + item.field + value.key).encodeToByteArray().md5().hex,
            tableKey = item.tableKey,
            fieldName = item.field,
            language = value.key,
            value_ = value.value
          )
        )
      }
    }

    database.translationQueries.cleanUpEmptyValues()
  }
}
