/*
 * Runs SQL against the category table through a SqlDriver and exposes reads as SQLDelight queries
 * that can re-run. The insert, update and deleteCategory methods execute one statement each,
 * encoding ids with the shared database's category adapters. Each then passes notifyQueries the
 * listener lists of the queries whose results that write can change, including ingredient queries
 * owned by the shared database. The reads build a Query subclass tied to one of two listener
 * lists, and the mapper decodes cursor columns by position.
 */
package com.bridabex.nomeMp.NomeMp

import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Category
import com.bridabex.nomeMp.data.CategoryQueries

internal class CategoryQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : CategoryQueries, TransacterImpl(driver) {
  /**
   * Listener list shared by every SelectForStoreQuery; each write adds it to notifyQueries so
   * category lists per store refresh.
   */
  internal val selectForStore: MutableList<Query<*>> = copyOnWriteList()

  internal val selectCategory: MutableList<Query<*>> = copyOnWriteList()

  override fun insert(category: Category) {
    // Values bind by position as id, key, storeNumber, name, parentId, so they must follow the
    // table's column order; a row that conflicts on a unique key is replaced rather than rejected.
    driver.execute(836979389, """INSERT OR REPLACE INTO category VALUES (?, ?, ?, ?, ?)""", 5) {
      bindString(1, database.categoryAdapter.idAdapter.encode(category.id))
      bindString(2, category.key)
      bindString(3, category.storeNumber)
      bindString(4, category.name)
      // A null parentId binds SQL NULL, marking a category without a parent.
      bindString(5, category.parentId?.let { database.categoryAdapter.parentIdAdapter.encode(it) })
    }
    notifyQueries(836979389) {
      database.categoryQueries.selectCategory +
      database.categoryQueries.selectForStore +
      database.ingredientQueries.ingredientWithCategory
    }
  }

  override fun deleteCategory(id: Id) {
    driver.execute(455151565, """DELETE FROM category
        |WHERE id = ?""".trimMargin(), 1) {
      bindString(1, database.categoryAdapter.idAdapter.encode(id))
    }
    // Deletion notifies more lists than insert or update, since ingredient queries for stores, ids
    // and task metadata may also read the category.
    notifyQueries(455151565) {
      database.ingredientQueries.selectIngredientForId +
      database.categoryQueries.selectCategory +
      database.categoryQueries.selectForStore +
      database.ingredientQueries.selectForStores +
      database.ingredientQueries.selectForStoresWithValidRecognitionLabelIds +
      database.ingredientQueries.ingredientWithCategory +
      database.ingredientQueries.selectIngredientForTaskMeta
    }
  }

  override fun update(
    name: String,
    parentId: Id?,
    id: Id
  ) {
    driver.execute(1181925581, """UPDATE category
        |SET name = ?, parentId = ?
        |WHERE id = ?""".trimMargin(), 3) {
      bindString(1, name)
      bindString(2, parentId?.let { database.categoryAdapter.parentIdAdapter.encode(it) })
      bindString(3, database.categoryAdapter.idAdapter.encode(id))
    }
    notifyQueries(1181925581) {
      database.categoryQueries.selectCategory +
      database.categoryQueries.selectForStore +
      database.ingredientQueries.ingredientWithCategory
    }
  }

  /**
   * Default mapper that builds a plain Category from the decoded columns.
   */
  override fun selectCategory(id: Id): Query<Category> = selectCategory(id) { id_, key, storeNumber, name,
      parentId ->
    Category(
      id_,
      key,
      storeNumber,
      name,
      parentId
    )
  }

  fun <T : Any> selectCategory(id: Id, mapper: (
    id: Id,
    key: String,
    store_number: String,
    name: String,
    parent_id: Id?
  ) -> T): Query<T> = SelectCategoryQuery(id) { cursor ->
    mapper(
      database.categoryAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)?.let { database.categoryAdapter.parentIdAdapter.decode(it) }
    )
  }

  override fun selectForStore(storeNumber: String): Query<Category> = selectForStore(storeNumber) { id, key, storeNumber_,
      name, parent_id ->
    Category(
      id,
      key,
      storeNumber_,
      name,
      parent_id
    )
  }

  fun <T : Any> selectForStore(storeNumber: String, mapper: (
    id: Id,
    key: String,
    store_number: String,
    name: String,
    parent_id: Id?
  ) -> T): Query<T> = SelectForStoreQuery(storeNumber) { cursor ->
    mapper(
      database.categoryAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)?.let { database.categoryAdapter.parentIdAdapter.decode(it) }
    )
  }

  private inner class SelectCategoryQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectCategory, mapper) {
    /**
     * Runs again whenever the query is executed after a notification; the id is encoded with the
     * same adapter as in insert so the stored text matches.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-834544098, """SELECT * FROM category
        |WHERE id = ?""".trimMargin(), 1) {
      bindString(1, database.categoryAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "Category.sq:selectCategory"
  }

  private inner class SelectForStoreQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectForStore, mapper) {
    /**
     * storeNumber is bound as raw text, so it matches only the exact string stored by insert.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-434425160,
        """SELECT * FROM category
        |WHERE storeNumber = ?""".trimMargin(), 1) {
      bindString(1, storeNumber)
    }

    override fun toString(): String = "Category.sq:selectForStore"
  }
}
