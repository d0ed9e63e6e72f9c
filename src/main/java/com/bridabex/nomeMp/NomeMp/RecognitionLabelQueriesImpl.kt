/*
 * Stores and reads recognitionLabel rows through the SqlDriver, turning ids into strings with the
 * database's idAdapter. Insert, update and delete each run one statement and then notify every
 * Query held in the exists and selectAll lists, so results already handed out can run again. The
 * read methods return Query objects that register in those lists; their execute binds the
 * parameter, and their mapper turns each cursor row into a value.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.TransacterImpl
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.RecognitionLabel
import com.bridabex.nomeMp.data.RecognitionLabelQueries

internal class RecognitionLabelQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : RecognitionLabelQueries, TransacterImpl(driver) {
  /**
   * Holds the listeners for exists queries; ExistsQuery passes this list to Query so that writes
   * can reach them.
   */
  internal val exists: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  public override fun insert(recognitionLabel: RecognitionLabel) {
    // The same number is passed to notifyQueries below; the six bindings follow the order of the
    // column list.
    driver.execute(932424828,
        "INSERT INTO recognitionLabel (id, key, storeNumber, recognitionGroup, description, labelKey) VALUES (?, ?, ?, ?, ?, ?)",
        6) {
          bindString(1, database.recognitionLabelAdapter.idAdapter.encode(recognitionLabel.id))
          bindString(2, recognitionLabel.key)
          bindString(3, recognitionLabel.storeNumber)
          bindString(4, recognitionLabel.recognitionGroup)
          bindString(5, recognitionLabel.description)
          bindString(6, recognitionLabel.labelKey)
        }
    // Goes through database.recognitionLabelQueries rather than this instance, then notifies
    // listeners in both lists.
    notifyQueries(932424828) { database.recognitionLabelQueries.exists + database.recognitionLabelQueries.selectAll }
  }

  /**
   * Changes only group, description and labelKey; key and storeNumber stay as they were, and an
   * unknown id changes no rows.
   */
  public override fun update(
    recognitionGroup: String?,
    description: String,
    labelKey: String,
    id: Id
  ): Unit {
    driver.execute(1277371020,
        "UPDATE recognitionLabel SET recognitionGroup = ?, description = ?, labelKey = ? WHERE id = ?", 4) {
          bindString(1, recognitionGroup)
          bindString(2, description)
          bindString(3, labelKey)
          bindString(4, database.recognitionLabelAdapter.idAdapter.encode(id))
        }
    notifyQueries(1277371020) { database.recognitionLabelQueries.exists +
        database.recognitionLabelQueries.selectAll }
  }

  public override fun delete(id: Id): Unit {
    driver.execute(780758894, """DELETE FROM recognitionLabel WHERE id = ?""", 1) {
          bindString(1, database.recognitionLabelAdapter.idAdapter.encode(id))
        }
    notifyQueries(780758894) { database.recognitionLabelQueries.exists +
        database.recognitionLabelQueries.selectAll }
  }

  /**
   * SELECT EXISTS yields 1 or 0 in column 0, so 0 maps to false.
   */
  public override fun exists(id: Id): Query<Boolean> = ExistsQuery(id) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  public override fun selectAll(storeNumber: String): Query<RecognitionLabel> =
      selectAll(storeNumber) { id, key, storeNumber_, recognitionGroup, description, labelKey ->
    RecognitionLabel(
      id,
      key,
      storeNumber_,
      recognitionGroup,
      description,
      labelKey
    )
  }

  /**
   * Reads columns by position 0 to 5, matching the table order that SELECT * returns; only
   * recognitionGroup may be null, and the other columns throw through !! on null.
   */
  public fun <T : Any> selectAll(storeNumber: String, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    recognitionGroup: String?,
    description: String,
    labelKey: String
  ) -> T): Query<T> = SelectAllQuery(storeNumber) { cursor ->
    mapper(
      database.recognitionLabelAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  private inner class ExistsQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(exists, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(826859039,
        """SELECT EXISTS(SELECT 1 FROM recognitionLabel WHERE id = ?)""", 1) {
          bindString(1, database.recognitionLabelAdapter.idAdapter.encode(id))
        }

    override fun toString(): String = "RecognitionLabel.sq:exists"
  }

  private inner class SelectAllQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectAll, mapper) {
    /**
     * Rows are filtered by the bound storeNumber, so each store gets its own result set.
     */
    override fun execute(): SqlCursor = driver.executeQuery(983103074,
        """SELECT * FROM recognitionLabel WHERE storeNumber = ?""", 1) {
          bindString(1, storeNumber)
        }

    override fun toString(): String = "RecognitionLabel.sq:selectAll"
  }
}
