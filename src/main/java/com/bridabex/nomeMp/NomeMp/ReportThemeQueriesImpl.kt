/*
 * Keeps one theme row per store number and reads it back through SQLDelight. insert writes a row,
 * then notifies the select list reached through the database's reportThemeQueries, so registered
 * select queries can re-run. Each select call builds a SelectQuery bound to one store number, and
 * a mapper turns its cursor columns into a ReportTheme or any caller-chosen type.
 */
package com.bridabex.nomeMp.NomeMp

import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.bridabex.nomeMp.data.ReportTheme
import com.bridabex.nomeMp.data.ReportThemeQueries

internal class ReportThemeQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ReportThemeQueries {
  /**
   * Each SelectQuery passes this list to Query as the set that insert's notification targets.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  override fun insert(reportTheme: ReportTheme) {
    // VALUES is positional, so the binding order must match the table's column order; with OR
    // REPLACE, a row clashing on a unique key is replaced rather than rejected.
    driver.execute(-1897001404, """INSERT OR REPLACE INTO reportTheme VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", 8) {
          bindString(1, reportTheme.storeNumber)
          bindString(2, reportTheme.logoFilePath)
          bindString(3, reportTheme.tableHeaderBackgroundColor)
          bindString(4, reportTheme.tableHeaderTextColor)
          bindString(5, reportTheme.pageHeaderBackgroundColor)
          bindString(6, reportTheme.pageHeaderTextColor)
          bindString(7, reportTheme.tableSectionBackgroundColor)
          bindString(8, reportTheme.tableSectionTextColor)
        }
    // Notification follows the write so re-run queries see the new row.
    notifyQueries(-1897001404) { database.reportThemeQueries.select }
  }

  private inner class SelectQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(select, mapper) {
    /**
     * The store number is bound again on every execution.
     */
    override fun execute(): SqlCursor =
        driver.executeQuery(-1619230585, """SELECT * FROM reportTheme
    |WHERE storeNumber = ?""".trimMargin(), 1) {
      bindString(1, storeNumber)
    }

    override fun toString(): String = "ReportTheme.sq:select"
  }

  /**
   * The lambda takes the columns in table order and builds ReportTheme from them unchanged.
   */
  override fun select(storeNumber: String): Query<ReportTheme> = select(storeNumber) {
      storeNumber_, logoFilePath, tableHeaderBackgroundColor, tableHeaderTextColor,
      pageHeaderBackgroundColor, pageHeaderTextColor, tableSectionBackgroundColor,
      tableSectionTextColor ->
    ReportTheme(
      storeNumber_,
      logoFilePath,
      tableHeaderBackgroundColor,
      tableHeaderTextColor,
      pageHeaderBackgroundColor,
      pageHeaderTextColor,
      tableSectionBackgroundColor,
      tableSectionTextColor
    )
  }

  /**
   * Columns are read by index in SELECT * order; only logoFilePath may be null, and a null in any
   * other column throws at the !! assertion.
   */
  public fun <T : Any> select(storeNumber: String, mapper: (
    storeNumber: String,
    logoFilePath: String?,
    tableHeaderBackgroundColor: String,
    tableHeaderTextColor: String,
    pageHeaderBackgroundColor: String,
    pageHeaderTextColor: String,
    tableSectionBackgroundColor: String,
    tableSectionTextColor: String
  ) -> T): Query<T> = SelectQuery(storeNumber) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!
    )
  }
}
