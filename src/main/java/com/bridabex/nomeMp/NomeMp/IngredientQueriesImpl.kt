/*
 * Reads and writes rows of the ingredient table through a SqlDriver, binding Id values as strings
 * through the database's column adapters and decoding them back from cursor columns. Each read
 * method wraps its SQL in a private Query subclass that is constructed with one of five listener
 * lists. Each write method runs its statement and then calls notifyQueries with the lists whose
 * results it may change, so live queries re-run. The generic read methods take a mapper over the
 * raw columns, and the interface overrides pass one that builds Ingredient or
 * IngredientWithCategory.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.concurrent.copyOnWriteList
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Ingredient
import com.bridabex.nomeMp.data.IngredientQueries
import com.bridabex.nomeMp.data.IngredientWithCategory

/**
 * Keeps the shared database object so that writes can reach the listener lists of other query
 * classes, such as container and task-meta-assignment queries, when they notify.
 */
internal class IngredientQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), IngredientQueries {
  /**
   * Each private Query subclass below receives one of these lists; the library Query keeps
   * registered queries in it, and copy-on-write lets a notification iterate while another thread
   * adds or removes a query.
   */
  internal val ingredientWithCategory: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForStores: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForStoresWithValidRecognitionLabelIds: MutableList<Query<*>> =
      copyOnWriteList()

  internal val selectIngredientForTaskMeta: MutableList<Query<*>> = copyOnWriteList()

  internal val selectIngredientForId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Deleting an id that has no row changes nothing, but the notification below still runs.
   */
  public override fun deleteIngredient(id: Id) {
    driver.execute(-1570560973, """
    |DELETE FROM ingredient
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, database.ingredientAdapter.idAdapter.encode(id))
    }
    // Unlike insert and update, this also notifies container and task-meta-assignment queries so
    // their listeners re-run; inside a transaction TransacterImpl holds the notification until the
    // transaction ends.
    notifyQueries(-1570560973, {
      database.taskMetaAssignedIngredientQueries.selectForStore +
      database.ingredientQueries.selectIngredientForId + database.containerQueries.selectContainer +
      database.ingredientQueries.selectForStores + database.containerQueries.selectContainersForIngredient +
      database.taskMetaAssignedIngredientQueries.select +
      database.ingredientQueries.selectForStoresWithValidRecognitionLabelIds +
      database.ingredientQueries.ingredientWithCategory +
      database.taskMetaAssignedIngredientQueries.selectForIngredient +
      database.containerQueries.selectContainersForStore +
      database.ingredientQueries.selectIngredientForTaskMeta
    })
  }

  /**
   * Columns 0 to 8 follow the ingredient table's column order from ingredient.*, and column 9 is
   * the joined categoryName; columns read with !! throw if they hold NULL. isEnabled is true only
   * when column 7 is exactly 1, so 0 or any other number reads as false.
   */
  public fun <T : Any> ingredientWithCategory(id: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    imageName: String,
    zyIngKey: String?,
    categoryId: Id?,
    isEnabled: Boolean,
    recognitionLabelId: Id?,
    categoryName: String
  ) -> T): Query<T> = IngredientWithCategoryQuery(id) { cursor ->
    mapper(
      database.ingredientAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6)?.let { database.ingredientAdapter.categoryIdAdapter.decode(it) },
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)?.let { database.ingredientAdapter.recognitionLabelIdAdapter.decode(it) },
      cursor.getString(9)!!
    )
  }

  /**
   * INSERT OR REPLACE means a row that conflicts on a unique key, such as an existing id, is
   * replaced instead of raising an error.
   */
  public override fun insert(ingredient: Ingredient) {
    // The nine placeholders are positional with no column list, so the binds below must follow the
    // table's column order; a new table column needs a new bind here.
    driver.execute(357670352, """INSERT OR REPLACE INTO ingredient VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        9) {
      bindString(1, database.ingredientAdapter.idAdapter.encode(ingredient.id))
      bindString(2, ingredient.key)
      bindString(3, ingredient.storeNumber)
      bindString(4, ingredient.name)
      bindString(5, ingredient.imageName)
      // A null ZyIngKey is bound as SQL NULL.
      bindString(6, ingredient.ZyIngKey)
      // A null categoryId stays NULL instead of being passed to the adapter.
      bindString(7, ingredient.categoryId?.let { database.ingredientAdapter.categoryIdAdapter.encode(it)
          })
      // Stored as 1 or 0; readers treat only 1 as enabled, e.g. true becomes 1L and reads back as
      // true.
      bindLong(8, if (ingredient.isEnabled) 1L else 0L)
      bindString(9, ingredient.recognitionLabelId?.let {
          database.ingredientAdapter.recognitionLabelIdAdapter.encode(it) })
    }
    // Only the ingredient query lists are notified here, while delete also notifies container and
    // task-meta-assignment queries.
    notifyQueries(357670352, {
      database.ingredientQueries.selectIngredientForId + database.ingredientQueries.selectForStores +
      database.ingredientQueries.selectForStoresWithValidRecognitionLabelIds +
      database.ingredientQueries.ingredientWithCategory +
      database.ingredientQueries.selectIngredientForTaskMeta
    })
  }

  /**
   * Returns every ingredient whose storeNumber matches exactly; the mapper gets the nine columns
   * in table order.
   */
  public fun <T : Any> selectForStores(storeNumber: String, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    imageName: String,
    zyIngKey: String?,
    categoryId: Id?,
    isEnabled: Boolean,
    recognitionLabelId: Id?
  ) -> T): Query<T> = SelectForStoresQuery(storeNumber) { cursor ->
    mapper(
      database.ingredientAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6)?.let { database.ingredientAdapter.categoryIdAdapter.decode(it) },
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)?.let { database.ingredientAdapter.recognitionLabelIdAdapter.decode(it) }
    )
  }

  /**
   * Same columns as selectForStores, but the SQL drops rows whose recognitionLabelId is NULL or
   * empty text, so recognitionLabelId is non-null for every row the mapper sees.
   */
  public fun <T : Any> selectForStoresWithValidRecognitionLabelIds(storeNumber: String,
      mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    imageName: String,
    zyIngKey: String?,
    categoryId: Id?,
    isEnabled: Boolean,
    recognitionLabelId: Id?
  ) -> T): Query<T> = SelectForStoresWithValidRecognitionLabelIdsQuery(storeNumber) { cursor ->
    mapper(
      database.ingredientAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6)?.let { database.ingredientAdapter.categoryIdAdapter.decode(it) },
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)?.let { database.ingredientAdapter.recognitionLabelIdAdapter.decode(it) }
    )
  }

  /**
   * Matches on the encoded id text, so the id adapter must encode an Id to the same text that
   * insert stored.
   */
  public fun <T : Any> selectIngredientForId(id: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    imageName: String,
    zyIngKey: String?,
    categoryId: Id?,
    isEnabled: Boolean,
    recognitionLabelId: Id?
  ) -> T): Query<T> = SelectIngredientForIdQuery(id) { cursor ->
    mapper(
      database.ingredientAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6)?.let { database.ingredientAdapter.categoryIdAdapter.decode(it) },
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)?.let { database.ingredientAdapter.recognitionLabelIdAdapter.decode(it) }
    )
  }

  /**
   * An ingredient assigned to the same taskMetaId by two rows of taskMetaAssignedIngredient
   * appears twice in the result.
   */
  public fun <T : Any> selectIngredientForTaskMeta(taskMetaId: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    imageName: String,
    zyIngKey: String?,
    categoryId: Id?,
    isEnabled: Boolean,
    recognitionLabelId: Id?
  ) -> T): Query<T> = SelectIngredientForTaskMetaQuery(taskMetaId) { cursor ->
    mapper(
      database.ingredientAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6)?.let { database.ingredientAdapter.categoryIdAdapter.decode(it) },
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)?.let { database.ingredientAdapter.recognitionLabelIdAdapter.decode(it) }
    )
  }

  /**
   * Leaves key and storeNumber unchanged; id is the last parameter because it fills the WHERE
   * placeholder.
   */
  public override fun update(
    name: String,
    imageName: String,
    ZyIngKey: String?,
    categoryId: Id?,
    isEnabled: Boolean,
    recognitionLabelId: Id?,
    id: Id
  ) {
    // Seven placeholders: the six SET values in order, then the id.
    driver.execute(702616544, """
    |UPDATE ingredient
    |SET name = ?,
    |    imageName = ?,ZyIngKey = ?,categoryId = ?,isEnabled = ?, recognitionLabelId = ?
    |WHERE id = ?
    """.trimMargin(), 7) {
      bindString(1, name)
      bindString(2, imageName)
      bindString(3, ZyIngKey)
      bindString(4, categoryId?.let { database.ingredientAdapter.categoryIdAdapter.encode(it) })
      // Same 1 or 0 encoding as insert.
      bindLong(5, if (isEnabled) 1L else 0L)
      bindString(6, recognitionLabelId?.let {
          database.ingredientAdapter.recognitionLabelIdAdapter.encode(it) })
      // Encoded with the same id adapter as insert, otherwise no row would match.
      bindString(7, database.ingredientAdapter.idAdapter.encode(id))
    }
    // Notifies the same lists as insert.
    notifyQueries(702616544, {
      database.ingredientQueries.selectIngredientForId + database.ingredientQueries.selectForStores +
      database.ingredientQueries.selectForStoresWithValidRecognitionLabelIds +
      database.ingredientQueries.ingredientWithCategory +
      database.ingredientQueries.selectIngredientForTaskMeta
    })
  }

  /**
   * Changes only isEnabled; every other column keeps its value.
   */
  public override fun updateEnableDisable(isEnabled: Boolean, id: Id) {
    driver.execute(-1715645467, """
    |UPDATE ingredient
    |SET isEnabled = ?
    |WHERE id = ?
    """.trimMargin(), 2) {
      // true is stored as 1L, which readers decode back to true.
      bindLong(1, if (isEnabled) 1L else 0L)
      bindString(2, database.ingredientAdapter.idAdapter.encode(id))
    }
    // Same lists as insert and update, since every ingredient query returns isEnabled.
    notifyQueries(-1715645467, {
      database.ingredientQueries.selectIngredientForId + database.ingredientQueries.selectForStores +
      database.ingredientQueries.selectForStoresWithValidRecognitionLabelIds +
      database.ingredientQueries.ingredientWithCategory +
      database.ingredientQueries.selectIngredientForTaskMeta
    })
  }

  /**
   * Passes the ten columns straight into IngredientWithCategory; id_ avoids shadowing the id
   * parameter.
   */
  public override fun ingredientWithCategory(id: Id): Query<IngredientWithCategory> =
      ingredientWithCategory(id) { id_, key, storeNumber, name, imageName, zyIngKey, categoryId, isEnabled,
      recognitionLabelId, categoryName ->
    IngredientWithCategory(
      id_,
      key,
      storeNumber,
      name,
      imageName,
      zyIngKey,
      categoryId,
      isEnabled,
      recognitionLabelId,
      categoryName
    )
  }

  /**
   * storeNumber_ avoids shadowing the parameter; it always equals the requested storeNumber
   * because the SQL filters on it.
   */
  public override fun selectForStores(storeNumber: String): Query<Ingredient> = selectForStores(storeNumber) { id, key, storeNumber_,
      name, imageName, zyIngKey, categoryId, isEnabled, recognitionLabelId ->
    Ingredient(
      id,
      key,
      storeNumber_,
      name,
      imageName,
      zyIngKey,
      categoryId,
      isEnabled,
      recognitionLabelId
    )
  }

  /**
   * Maps the filtered rows to Ingredient in table column order.
   */
  public override fun selectForStoresWithValidRecognitionLabelIds(storeNumber: String):
      Query<Ingredient> = selectForStoresWithValidRecognitionLabelIds(storeNumber) { id, key,
      storeNumber_, name, imageName, zyIngKey, categoryId, isEnabled, recognitionLabelId ->
    Ingredient(
      id,
      key,
      storeNumber_,
      name,
      imageName,
      zyIngKey,
      categoryId,
      isEnabled,
      recognitionLabelId
    )
  }

  /**
   * Yields the row with this id, or an empty result when none exists.
   */
  public override fun selectIngredientForId(id: Id): Query<Ingredient> = selectIngredientForId(id)
      { id_, key, storeNumber, name, imageName, zyIngKey, categoryId, isEnabled, recognitionLabelId ->
    Ingredient(
      id_,
      key,
      storeNumber,
      name,
      imageName,
      zyIngKey,
      categoryId,
      isEnabled,
      recognitionLabelId
    )
  }

  /**
   * Maps joined rows to Ingredient; only ingredient columns are selected, so the nine-column
   * mapping still lines up.
   */
  public override fun selectIngredientForTaskMeta(taskMetaId: Id): Query<Ingredient> =
      selectIngredientForTaskMeta(taskMetaId) { id, key, storeNumber, name, imageName, zyIngKey,
      categoryId, isEnabled, recognitionLabelId ->
    Ingredient(
      id,
      key,
      storeNumber,
      name,
      imageName,
      zyIngKey,
      categoryId,
      isEnabled,
      recognitionLabelId
    )
  }

  /**
   * execute runs the SQL again on each call with the stored id, so a notified query picks up the
   * latest rows.
   */
  private inner class IngredientWithCategoryQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(ingredientWithCategory, mapper) {
    /**
     * Inner join: an ingredient with a NULL categoryId or no matching category row yields an empty
     * result, not a row with a NULL categoryName.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1454706028, """
    |SELECT
    |    ingredient.*,
    |    category.name AS categoryName
    |FROM ingredient
    |JOIN category
    |ON ingredient.categoryId = category.id
    |WHERE ingredient.id = ?
    """.trimMargin(), 1) {
      // Uses the ingredient id adapter because the comparison is against ingredient.id.
      bindString(1, database.ingredientAdapter.idAdapter.encode(id))
    }

    /**
     * Label for logs and debugging, naming the source file and the query.
     */
    public override fun toString(): String = "Ingredient.sq:ingredientWithCategory"
  }

  private inner class SelectForStoresQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectForStores, mapper) {
    /**
     * Matches storeNumber exactly, so values that differ only in case or spacing do not match.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-423782648, """SELECT * FROM ingredient
    |WHERE storeNumber = ?""".trimMargin(), 1) {
      // storeNumber is a plain String column, so it is bound without an adapter.
      bindString(1, storeNumber)
    }

    public override fun toString(): String = "Ingredient.sq:selectForStores"
  }

  private inner class SelectForStoresWithValidRecognitionLabelIdsQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectForStoresWithValidRecognitionLabelIds, mapper) {
    /**
     * IFNULL turns NULL into empty text, so a NULL label and a stored empty label both fail the <>
     * test, and any non-empty label passes.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1201182829, """
    |SELECT * FROM ingredient
    |WHERE storeNumber = ? AND IFNULL(recognitionLabelId,'') <> ''
    """.trimMargin(), 1) {
      // Bound as plain text, the same way as in selectForStores.
      bindString(1, storeNumber)
    }

    public override fun toString(): String =
        "Ingredient.sq:selectForStoresWithValidRecognitionLabelIds"
  }

  /**
   * Keeps the taskMetaId it was built with, so execute re-runs the join for that taskMetaId only.
   */
  private inner class SelectIngredientForTaskMetaQuery<out T : Any>(
    public val taskMetaId: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectIngredientForTaskMeta, mapper) {
    /**
     * The inner join keeps only ingredients that have an assignment row for the given taskMetaId.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(2045526063, """
    |SELECT ingredient.* FROM ingredient
    |INNER JOIN taskMetaAssignedIngredient
    |ON ingredient.id = taskMetaAssignedIngredient.ingredientId
    |WHERE taskMetaAssignedIngredient.taskMetaId = ?
    """.trimMargin(), 1) {
      // Encoded with the assignment table's taskMetaId adapter because the parameter is compared
      // with that table's column.
      bindString(1, database.taskMetaAssignedIngredientAdapter.taskMetaIdAdapter.encode(taskMetaId))
    }

    public override fun toString(): String = "Ingredient.sq:selectIngredientForTaskMeta"
  }

  /**
   * Registered in the selectIngredientForId list, which all five write methods notify.
   */
  private inner class SelectIngredientForIdQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectIngredientForId, mapper) {
    /**
     * Single-table lookup on id, returning all nine columns in table order.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-968638496, """SELECT * FROM ingredient
    |WHERE id = ?""".trimMargin(), 1) {
      // Same id encoding as insert and update, so lookups match stored rows.
      bindString(1, database.ingredientAdapter.idAdapter.encode(id))
    }

    /**
     * Label for logs and debugging, naming the source file and the query.
     */
    public override fun toString(): String = "Ingredient.sq:selectIngredientForId"
  }
}
