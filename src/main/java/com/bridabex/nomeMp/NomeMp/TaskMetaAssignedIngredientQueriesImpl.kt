/*
 * Reads and writes taskMetaAssignedIngredient rows through a SqlDriver, storing the three ids as
 * strings through the database's adapters. Each lookup (by id, store number or ingredient id)
 * returns a lazy Query: its execute runs the SQL, and its mapper decodes each row. Each lookup has
 * one overload that takes a custom mapper and one that returns TaskMetaAssignedIngredient. A Query
 * sits in its matching list while it has listeners. insert and delete run their statement, then
 * call notifyQueries with the same identifier over five such lists, here and in other query
 * classes, so their observers re-run.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.concurrent.copyOnWriteList
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskMetaAssignedIngredient
import com.bridabex.nomeMp.data.TaskMetaAssignedIngredientQueries

internal class TaskMetaAssignedIngredientQueriesImpl(
  internal val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), TaskMetaAssignedIngredientQueries {
  /**
   * Registry for SelectQuery instances: Query, built with this list, adds itself when it gains a
   * listener, and insert and delete hand the list to notifyQueries.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForStore: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForIngredient: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Decodes columns by position, 0 to 3, in the same order insert binds them. A null column throws
   * at !!.
   */
  public fun <T : Any> select(id: Id, mapper: (
    id: Id,
    storeNumber: String,
    ingredientId: Id,
    taskMetaId: Id,
  ) -> T): Query<T> = SelectQuery(id) { cursor ->
    mapper(
      database.taskMetaAssignedIngredientAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      database.taskMetaAssignedIngredientAdapter.ingredientIdAdapter.decode(cursor.getString(2)!!),
      database.taskMetaAssignedIngredientAdapter.taskMetaIdAdapter.decode(cursor.getString(3)!!)
    )
  }

  /**
   * Nothing runs here. The SQL runs only when the returned Query is executed.
   */
  public override fun select(id: Id): Query<TaskMetaAssignedIngredient> = select(id) { id_,
      storeNumber, ingredientId, taskMetaId ->
    TaskMetaAssignedIngredient(
      id_,
      storeNumber,
      ingredientId,
      taskMetaId
    )
  }

  /**
   * Inner so it can reach driver and database. Each select call makes a new Query bound to one id.
   */
  internal inner class SelectQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(select, mapper) {
    /**
     * Runs again on every execution. The identifier keys the driver's statement cache, and
     * parameters = 1 matches the single placeholder.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 1008874827,
      sql = """
      |SELECT *
      |FROM taskMetaAssignedIngredient
      |WHERE id = ?
      """.trimMargin(),
      parameters = 1
    ) {
      // Encoded with the same idAdapter insert uses, so the compared string matches the stored
      // form.
      bindString(1, database.taskMetaAssignedIngredientAdapter.idAdapter.encode(id))
    }

    public override fun toString(): String = "TaskMetaAssignedIngredient.sq:select"
  }

  /**
   * Decodes rows through SelectForStoreCursorMapper rather than an inline lambda, with the same
   * column handling as select.
   */
  public fun <T : Any> selectForStore(storeNumber: String, mapper: (
    id: Id,
    storeNumber: String,
    ingredientId: Id,
    taskMetaId: Id,
  ) -> T): Query<T> = SelectForStoreQuery(storeNumber, SelectForStoreCursorMapper(mapper, this))

  public fun selectForStore(storeNumber: String): Query<TaskMetaAssignedIngredient>
      = selectForStore(storeNumber, SelectForStoreRowFactory)

  internal inner class SelectForStoreQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectForStore, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(
      identifier = -1277153277,
      sql = """
      |SELECT *
      |FROM taskMetaAssignedIngredient
      |WHERE storeNumber = ?
      """.trimMargin(),
      parameters = 1
    ) {
      // storeNumber is bound raw, as insert binds it, with no adapter.
      bindString(1, storeNumber)
    }

    public override fun toString(): String = "TaskMetaAssignedIngredient.sq:selectForStore"
  }

  public fun <T : Any> selectForIngredient(ingredientId: Id, mapper: (
    id: Id,
    storeNumber: String,
    ingredientId: Id,
    taskMetaId: Id,
  ) -> T): Query<T> = SelectForIngredientQuery(ingredientId,
      SelectForIngredientCursorMapper(mapper, this))

  /**
   * SelectForIngredientRowFactory supplies the TaskMetaAssignedIngredient construction.
   */
  public fun selectForIngredient(ingredientId: Id): Query<TaskMetaAssignedIngredient>
      = selectForIngredient(ingredientId, SelectForIngredientRowFactory)

  internal inner class SelectForIngredientQuery<out T : Any>(
    public val ingredientId: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectForIngredient, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 1745641455,
      sql = """
      |SELECT *
      |FROM taskMetaAssignedIngredient
      |WHERE ingredientId = ?
      """.trimMargin(),
      parameters = 1
    ) {
      // ingredientIdAdapter, not idAdapter, matches how insert stores column 3.
      bindString(1, database.taskMetaAssignedIngredientAdapter.ingredientIdAdapter.encode(ingredientId))
    }

    public override fun toString(): String = "TaskMetaAssignedIngredient.sq:selectForIngredient"
  }

  /**
   * OR REPLACE makes a row that breaks a uniqueness constraint of the table replace the old row
   * instead of raising.
   */
  public override fun insert(taskMetaAssignedIngredient: TaskMetaAssignedIngredient): Unit {
    driver.execute(
      identifier = 731104008,
      sql = """
      |INSERT OR REPLACE INTO taskMetaAssignedIngredient VALUES (?, ?, ?, ?)
      """.trimMargin(),
      parameters = 4
    ) {
      // Bind positions 1 to 4 must follow the table's column order, which the cursor mappers read
      // back by index.
      bindString(1,
          database.taskMetaAssignedIngredientAdapter.idAdapter.encode(taskMetaAssignedIngredient.id))
      bindString(2, taskMetaAssignedIngredient.storeNumber)
      bindString(3,
          database.taskMetaAssignedIngredientAdapter.ingredientIdAdapter.encode(taskMetaAssignedIngredient.ingredientId))
      bindString(4,
          database.taskMetaAssignedIngredientAdapter.taskMetaIdAdapter.encode(taskMetaAssignedIngredient.taskMetaId))
    }
    // Uses the statement's own identifier. The lists of taskMetaQueries and ingredientQueries are
    // included, so their listeners refresh as well.
    notifyQueries(731104008, {
      database.taskMetaAssignedIngredientQueries.selectForStore +
        database.taskMetaAssignedIngredientQueries.select +
        database.taskMetaQueries.selectForIngredient +
        database.taskMetaAssignedIngredientQueries.selectForIngredient +
        database.ingredientQueries.selectIngredientForTaskMeta
    })
  }

  /**
   * Deleting an id that is not present changes no row, but the queries are still notified.
   */
  public override fun delete(id: Id): Unit {
    driver.execute(
      identifier = 579438074,
      sql = """
      |DELETE FROM taskMetaAssignedIngredient
      |WHERE id = ?
      """.trimMargin(),
      parameters = 1
    ) {
      bindString(1, database.taskMetaAssignedIngredientAdapter.idAdapter.encode(id))
    }
    // The same five lists as insert, so both writes refresh the same observers.
    notifyQueries(579438074, {
      database.taskMetaAssignedIngredientQueries.selectForStore +
        database.taskMetaAssignedIngredientQueries.select +
        database.taskMetaQueries.selectForIngredient +
        database.taskMetaAssignedIngredientQueries.selectForIngredient +
        database.ingredientQueries.selectIngredientForTaskMeta
    })
  }
}
