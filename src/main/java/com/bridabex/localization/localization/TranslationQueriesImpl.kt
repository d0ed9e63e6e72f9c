/*
 * Runs the translation table's SQL through the shared driver and keeps listener lists so that open
 * queries can refresh. Each write executes its statement and then calls notifyQueries with all
 * three lists, reached through database. Each read wraps its SQL in a private Query subclass that
 * registers in its own list and turns cursor rows into results through a mapper lambda.
 */
package com.bridabex.localization.localization

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.bridabex.localization.Translation
import com.bridabex.localization.TranslationQueries

internal class TranslationQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), TranslationQueries {
  /**
   * Each Query subclass registers its listeners in one of these lists. copyOnWriteList lets
   * listeners be added or removed while a notification is iterating.
   */
  internal val translationWithLanguage: MutableList<Query<*>> =
      copyOnWriteList()

  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllLanguagesForField: MutableList<Query<*>> = copyOnWriteList()

  override fun cleanUpEmptyValues() {
    // Removes every row whose value column is empty. NULL needs no check because the column is NOT
    // NULL.
    driver.execute(-1794239101, """
        |DELETE FROM translation
        |WHERE value = ''
        """.trimMargin(), 0)
    // Notification comes after execute, so listeners re-query a table that already reflects the
    // delete.
    notifyQueries(-1794239101) { database.translationQueries.selectAll +
        database.translationQueries.translationWithLanguage +
        database.translationQueries.selectAllLanguagesForField }
  }

  override fun insertOrUpdate(translation: Translation) {
    // Binds positionally in table column order (key, tableKey, fieldName, language, value). The
    // Kotlin property value_ fills the value column.
    driver.execute(295004285, """
        |INSERT OR REPLACE INTO translation
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindString(1, translation.key)
          bindString(2, translation.tableKey)
          bindString(3, translation.fieldName)
          bindString(4, translation.language)
          bindString(5, translation.value_)
        }
    notifyQueries(295004285) { database.translationQueries.selectAll +
        database.translationQueries.translationWithLanguage +
        database.translationQueries.selectAllLanguagesForField }
  }

  /**
   * The mapper receives columns 0 to 4 in table order. Each !! holds because every column is
   * declared NOT NULL.
   */
  public fun <T : kotlin.Any> selectAllLanguagesForField(
    tableKey: kotlin.String,
    fieldName: kotlin.String,
    mapper: (
      key: kotlin.String,
      tableKey: kotlin.String,
      fieldName: kotlin.String,
      language: kotlin.String,
      value_: kotlin.String,
    ) -> T,
  ): Query<T> = SelectAllLanguagesForFieldQuery(tableKey, fieldName) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * Yields only the value column. Several rows can match, because uniqueness is enforced on key
   * alone, not on the tableKey, fieldName and language triple.
   */
  override fun translationWithLanguage(
    tableKey: kotlin.String,
    fieldName: kotlin.String,
    language: kotlin.String,
  ): Query<kotlin.String> = TranslationWithLanguageQuery(tableKey, fieldName, language) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Delegates to the generic overload and uses the Translation constructor as the mapper.
   */
  override fun selectAllLanguagesForField(tableKey: kotlin.String, fieldName: kotlin.String):
      Query<Translation> = selectAllLanguagesForField(tableKey, fieldName) { key, tableKey_, fieldName_,
      language, value_ ->
    Translation(
      key,
      tableKey_,
      fieldName_,
      language,
      value_
    )
  }

  /**
   * Holds its arguments so that execute can rerun the same lookup each time results are requested,
   * including after a write has notified its list.
   */
  private inner class TranslationWithLanguageQuery<out T : kotlin.Any>(
    public val tableKey: kotlin.String,
    public val fieldName: kotlin.String,
    public val language: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(translationWithLanguage, mapper) {
    override fun execute(): SqlCursor =
        driver.executeQuery(-1717791625, """
    |SELECT value
    |FROM translation
    |WHERE tableKey = ? AND fieldName = ?
    |AND language = ?
    """.trimMargin(), 3) {
      bindString(1, tableKey)
      bindString(2, fieldName)
      bindString(3, language)
    }

    override fun toString(): kotlin.String = "Translation.sq:translationWithLanguage"
  }

  private inner class SelectAllLanguagesForFieldQuery<out T : kotlin.Any>(
    public val tableKey: kotlin.String,
    public val fieldName: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllLanguagesForField, mapper) {
    /**
     * SELECT * returns the columns in the order of the CREATE TABLE statement, which is the order
     * of the indices the mapper reads.
     */
    override fun execute(): SqlCursor =
        driver.executeQuery(-849443713, """SELECT * FROM translation
    |WHERE tableKey = ? AND fieldName = ?""".trimMargin(), 2) {
      bindString(1, tableKey)
      bindString(2, fieldName)
    }

    override fun toString(): kotlin.String = "Translation.sq:selectAllLanguagesForField"
  }
}
