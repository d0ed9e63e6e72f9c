/*
 * Reads and writes rows of the module table through a SqlDriver, turning each row into a Module or
 * into any type a caller's mapper builds. Timestamps pass through the database's module adapters
 * as doubles, and isRemoved is kept as 1 or 0. Each insert or update ends by notifying every live
 * selectById query, so listeners can re-run them.
 */
package com.bridabex.users.users

import app.database.Module
import app.database.ModuleQueries
import kotlinx.datetime.Instant
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ModuleQueriesImpl(
    private val database: UsersDatabaseImpl,
    private val driver: SqlDriver,
) : TransacterImpl(driver), ModuleQueries {
  /**
   * The mapper reads columns by position (0 id to 7 isRemoved), so it relies on the column order
   * of module.*; a stored 1 maps to true and any other value to false.
   */
  override fun <T : Any> selectById(
    id: Collection<Int>,
    mapper: (
      id: Int,
      name: String,
      description: String,
      createdBy: String?,
      createdAt: Instant,
      lastUpdatedBy: String?,
      lastUpdatedAt: Instant,
      isRemoved: Boolean,
    ) -> T,
  ): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      database.moduleAdapter.createdAtAdapter.decode(cursor.getDouble(4)!!),
      cursor.getString(5),
      database.moduleAdapter.lastUpdatedAtAdapter.decode(cursor.getDouble(6)!!),
      cursor.getLong(7)!! == 1L
    )
  }

  /**
   * Holds the live queries built by SelectByIdQuery; writes notify these listeners.
   */
  internal val selectById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Builds a Module straight from the eight decoded columns.
   */
  override fun selectById(id: Collection<Int>): Query<Module> = selectById(id) { id_, name,
      description, createdBy, createdAt, lastUpdatedBy, lastUpdatedAt, isRemoved ->
    Module(
      id_,
      name,
      description,
      createdBy,
      createdAt,
      lastUpdatedBy,
      lastUpdatedAt,
      isRemoved
    )
  }

  override fun insert(module: Module) {
    // INSERT OR REPLACE means an existing row with a conflicting key is replaced rather than
    // rejected, and all eight values bind in table column order.
    driver.execute(1079987043, """
        |INSERT OR REPLACE INTO module VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
    var parameterIndex = 1
    bindLong(parameterIndex++, module.id.toLong())
    bindString(parameterIndex++, module.name)
    bindString(parameterIndex++, module.description)
    bindString(parameterIndex++, module.createdBy)
    bindDouble(parameterIndex++, database.moduleAdapter.createdAtAdapter.encode(module.createdAt))
    bindString(parameterIndex++, module.lastUpdatedBy)
    bindDouble(parameterIndex++, database.moduleAdapter.lastUpdatedAtAdapter.encode(module.lastUpdatedAt))
    bindLong(parameterIndex++, if (module.isRemoved) 1 else 0)
    }
    // Uses the same identifier as the execute call above.
    notifyQueries(1079987043) {
      database.moduleQueries.selectById
    }
  }

  override fun update(
    name: String,
    description: String,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean,
    id: Int,
  ) {
    // The id binds last, as the ninth placeholder after the seven SET values.
    driver.execute(1424933235, """
        |UPDATE module
        |SET name = ?,
        |description = ?,
        |createdBy = ?,
        |createdAt = ?,
        |lastUpdatedBy = ?,
        |lastUpdatedAt = ?,
        |isRemoved = ?
        |WHERE id = ?
        """.trimMargin(), 8) {
    var parameterIndex = 1
    bindString(parameterIndex++, name)
    bindString(parameterIndex++, description)
    bindString(parameterIndex++, createdBy)
    bindDouble(parameterIndex++, database.moduleAdapter.createdAtAdapter.encode(createdAt))
    bindString(parameterIndex++, lastUpdatedBy)
    bindDouble(parameterIndex++, database.moduleAdapter.lastUpdatedAtAdapter.encode(lastUpdatedAt))
    bindLong(parameterIndex++, if (isRemoved) 1 else 0)
    bindLong(parameterIndex++, id.toLong())
    }
    notifyQueries(1424933235) {
      database.moduleQueries.selectById
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectById, mapper) {
    override fun execute(): SqlCursor {
      // For three ids this yields three placeholders, bound in the collection's order below; the
      // identifier stays null because the SQL text changes with the id count.
      val params = createArguments(count = id.size)
      return driver.executeQuery(identifier = null, """
      |SELECT module.* FROM module
      |WHERE id IN $params
      """.trimMargin(), id.size) {
        var parameterIndex = 1
        id.forEach { parameter ->
          bindLong(parameterIndex++, parameter.toLong())
        }
     }
    }
    override fun toString(): String = "Module.sq:selectById"
  }
}
