/*
 * Maps rows of the container table to and from Container values through SqlDriver, and keeps
 * listening queries in step with writes. Each read builds a Query whose execute binds the encoded
 * argument, runs a SELECT and passes each cursor row to a mapper that decodes seven columns
 * through the container adapters. Every write runs its statement and then calls notifyQueries with
 * all three query lists, so any observer of any container query re-runs after an insert, update or
 * delete.
 */
package com.bridabex.nomeMp.NomeMp

import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

import com.squareup.sqldelight.TransacterImpl

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Container
import com.bridabex.nomeMp.data.ContainerQueries

import kotlinx.datetime.Instant

import com.squareup.sqldelight.Query

internal class ContainerQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ContainerQueries {
  /**
   * Each SelectContainerQuery is built with this list, and notifyQueries reads it, with the other
   * two lists, to find the queries to refresh.
   */
  internal val selectContainer: MutableList<Query<*>> = copyOnWriteList()

  internal val selectContainersForStore: MutableList<Query<*>> = copyOnWriteList()

  internal val selectContainersForIngredient: MutableList<Query<*>> = copyOnWriteList()

  override fun deleteContainer(id: Id) {
      // The same integer goes to execute and to notifyQueries, and each statement here has its
      // own. A missing id deletes nothing but still triggers notification.
      driver.execute(642395871, """
          |DELETE FROM container
          |WHERE id = ?
          """.trimMargin(), 1) {
        bindString(1, database.containerAdapter.idAdapter.encode(id))
      }
    // All container queries are notified, not only those that held the deleted row. Inside a
    // transaction, TransacterImpl waits until the outermost transaction ends before notifying.
    notifyQueries(642395871) {database.containerQueries.selectContainer + database.containerQueries.selectContainersForIngredient + database.containerQueries.selectContainersForStore}
    
  }

  override fun insert(container: Container) {
      // Values are positional, so the binds must follow the table's column order: id, key,
      // storeNumber, name, ingredientId, updatedDate, order. On a uniqueness conflict the existing
      // row is removed and this one is inserted.
      driver.execute(-744680240, """
          |INSERT OR REPLACE INTO container VALUES (?, ?, ?, ?, ?, ?, ?)
          """.trimMargin(), 7) {
        bindString(1, database.containerAdapter.idAdapter.encode(container.id))
      bindString(2, container.key)
      bindString(3, container.storeNumber)
      bindString(4, container.name)
        bindString(5, database.containerAdapter.ingredientIdAdapter.encode(container.ingredientId))
        // updatedDate is stored as the double the adapter produces and read back with getDouble at
        // index 5.
        bindDouble(6, database.containerAdapter.updatedDateAdapter.encode(container.updatedDate))
      bindLong(7, container.order.toLong())
      }
    notifyQueries(-744680240) {database.containerQueries.selectContainer + database.containerQueries.selectContainersForIngredient + database.containerQueries.selectContainersForStore}
    
  }

  /**
   * Columns are read by index 0 to 6, so this relies on SELECT * keeping the table's column order.
   * A NULL in any column throws at the !! before the mapper runs. The order column is narrowed
   * with toInt, so a stored 4294967301 comes back as 5.
   */
  fun <T : Any> selectContainer(id: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    ingredientId: Id,
    updatedDate: Instant,
    order: Int,
  ) -> T): Query<T> = SelectContainerQuery(id) { cursor ->
    mapper(
      database.containerAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.containerAdapter.ingredientIdAdapter.decode(cursor.getString(4)!!),
      database.containerAdapter.updatedDateAdapter.decode(cursor.getDouble(5)!!),
      cursor.getLong(6)!!.toInt()
    )
  }

  /**
   * The parameter is named id_ only because id is already this function's argument.
   */
  override fun selectContainer(id: Id): Query<com.bridabex.nomeMp.data.Container> = selectContainer(id) { id_, key, storeNumber, name, ingredientId, updatedDate, order ->
    com.bridabex.nomeMp.data.Container(
      id_,
      key,
      storeNumber,
      name,
      ingredientId,
      updatedDate,
      order
    )
  }

  /**
   * Listeners on this query join the selectContainer list, so every write reaches them. execute
   * runs the SELECT again each time the result is read, and binds the id the query was created
   * with.
   */
  inner class SelectContainerQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectContainer, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-683464018, """
    |SELECT * FROM container
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, database.containerAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "Container.sq:selectContainer"
  }

  /**
   * Rows are decoded as in selectContainer. The SQL has no ORDER BY, so rows come in whatever
   * order SQLite returns, and an empty result never calls the mapper.
   */
  fun <T : Any> selectContainersForIngredient(ingredientId: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    ingredientId: Id,
    updatedDate: Instant,
    order: Int,
  ) -> T): Query<T> = SelectContainersForIngredientQuery(ingredientId) { cursor ->
    mapper(
      database.containerAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.containerAdapter.ingredientIdAdapter.decode(cursor.getString(4)!!),
      database.containerAdapter.updatedDateAdapter.decode(cursor.getDouble(5)!!),
      cursor.getLong(6)!!.toInt()
    )
  }

  override fun selectContainersForIngredient(ingredientId: Id): Query<com.bridabex.nomeMp.data.Container>
      = selectContainersForIngredient(ingredientId) { id, key, storeNumber, name, ingredientId_, updatedDate, order ->
    com.bridabex.nomeMp.data.Container(
      id,
      key,
      storeNumber,
      name,
      ingredientId_,
      updatedDate,
      order
    )
  }

  inner class SelectContainersForIngredientQuery<out T : Any>(
    public val ingredientId: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectContainersForIngredient, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(896260085, """
    |SELECT * FROM container
    |WHERE ingredientId = ?
    """.trimMargin(), 1) {
      // Encoded with the same adapter insert and update use when writing ingredientId, so the
      // comparison matches the stored text.
      bindString(1, database.containerAdapter.ingredientIdAdapter.encode(ingredientId))
    }

    override fun toString(): String = "Container.sq:selectContainersForIngredient"
  }

  fun <T : Any> selectContainersForStore(storeNumber: String, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    ingredientId: Id,
    updatedDate: Instant,
    order: Int,
  ) -> T): Query<T> = SelectContainersForStoreQuery(storeNumber) { cursor ->
    mapper(
      database.containerAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.containerAdapter.ingredientIdAdapter.decode(cursor.getString(4)!!),
      database.containerAdapter.updatedDateAdapter.decode(cursor.getDouble(5)!!),
      cursor.getLong(6)!!.toInt()
    )
  }

  override fun selectContainersForStore(storeNumber: String): Query<com.bridabex.nomeMp.data.Container>
      = selectContainersForStore(storeNumber) { id, key, storeNumber_, name, ingredientId, updatedDate, order ->
    com.bridabex.nomeMp.data.Container(
      id,
      key,
      storeNumber_,
      name,
      ingredientId,
      updatedDate,
      order
    )
  }

  inner class SelectContainersForStoreQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectContainersForStore, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1946897469, """
    |SELECT * FROM container
    |WHERE storeNumber = ?
    """.trimMargin(), 1) {
      // storeNumber needs no adapter and is bound as given, so matching is exact equality on the
      // stored text.
      bindString(1, storeNumber)
    }

    override fun toString(): String = "Container.sq:selectContainersForStore"
  }

  /**
   * Only name, updatedDate and ingredientId change, while key, storeNumber and order keep their
   * values. id is bound last because it belongs to the WHERE clause.
   */
  override fun update(
    name: String,
    updatedDate: Instant,
    ingredientId: Id,
    id: Id,
  ) {
      driver.execute(-399734048, """
          |UPDATE container
          |SET name = ?,
          |updatedDate = ?, ingredientId = ?
          |WHERE id = ?
          """.trimMargin(), 4) {
      bindString(1, name)
        bindDouble(2, database.containerAdapter.updatedDateAdapter.encode(updatedDate))
        bindString(3, database.containerAdapter.ingredientIdAdapter.encode(ingredientId))
        bindString(4, database.containerAdapter.idAdapter.encode(id))
      }
    notifyQueries(-399734048) {database.containerQueries.selectContainer + database.containerQueries.selectContainersForIngredient + database.containerQueries.selectContainersForStore}
    
  }

  /**
   * Works like update but leaves ingredientId as it was. It still notifies the ingredient and
   * store lists, although the row's place in them cannot change here.
   */
  override fun updateName(
    name: String,
    updatedDate: Instant,
    id: Id,
  ) {
      driver.execute(-1756296821, """
          |UPDATE container
          |SET name = ?,
          |updatedDate = ?
          |WHERE id = ?
          """.trimMargin(), 3) {
      bindString(1, name)
        bindDouble(2, database.containerAdapter.updatedDateAdapter.encode(updatedDate))
        bindString(3, database.containerAdapter.idAdapter.encode(id))
      }
    notifyQueries(-1756296821) {database.containerQueries.selectContainer + database.containerQueries.selectContainersForIngredient + database.containerQueries.selectContainersForStore}
    
  }

  /**
   * Only order changes, and updatedDate is left as it was, unlike in the other updates. The column
   * name is in backquotes because ORDER is an SQL keyword.
   */
  override fun updateOrder(order: Int, id: Id) {
      driver.execute(1390794830, """
          |UPDATE container
          |SET `order` = ?
          |WHERE id = ?
          """.trimMargin(), 2) {
      bindLong(1, order.toLong())
        bindString(2, database.containerAdapter.idAdapter.encode(id))
      }
    notifyQueries(1390794830) {database.containerQueries.selectContainer + database.containerQueries.selectContainersForIngredient + database.containerQueries.selectContainersForStore}
    
  }
}
