/*
 * Persists and reads permission rows through a SqlDriver, converting both timestamps to doubles
 * through the database's permission adapters and the removal flag to 1 or 0. Writes go through
 * insert or update, and each then notifies every query held in the selectById list so their
 * results re-run. Reads build a SelectByIdQuery, which is constructed with that list, and map each
 * cursor row back to a Permission.
 */
package com.bridabex.users.users

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import app.database.Permission
import app.database.PermissionQueries
import kotlinx.datetime.Instant

internal class PermissionQueriesImpl(
  private val database: UsersDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), PermissionQueries {
  /**
   * Listener list shared by all selectById queries; insert and update hand it to notifyQueries, so
   * results built from it refresh after a write.
   */
  internal val selectById: MutableList<Query<*>> = copyOnWriteList()
  override fun insert(permission: Permission) {
    // INSERT OR REPLACE fills all seven columns by position, so the binding order must match the
    // table's column order; a row that conflicts on a unique constraint is replaced rather than
    // rejected.
    this.driver.execute(-492649722, """INSERT OR REPLACE INTO permission VALUES (?, ?, ?, ?, ?, ?, ?)""", 7) {
      bindLong(1, permission.id.toLong())
      bindString(2, permission.name)
      bindString(3, permission.createdBy)
      bindDouble(4, database.permissionAdapter.createdAtAdapter.encode(permission.createdAt))
      bindString(5, permission.lastUpdatedBy)
      bindDouble(6, database.permissionAdapter.lastUpdatedAtAdapter.encode(permission.lastUpdatedAt))
      // Booleans are stored as 1 or 0, and the reader treats only 1 as true.
      bindLong(7, if (permission.isRemoved) 1L else 0L)
    }
    // The same identifier used for execute is passed here, and the lambda returns the selectById
    // listener list to be notified.
    notifyQueries(-492649722) { database.permissionQueries.selectById }
  }

  /**
   * Generic form reads columns by position 0 to 6; the !! calls mean a null id, name, timestamp or
   * isRemoved throws instead of mapping.
   */
  fun <T : Any> selectById(id: Collection<Int>, mapper: (
    id: Int,
    name: String,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2),
      database.permissionAdapter.createdAtAdapter.decode(cursor.getDouble(3)!!),
      cursor.getString(4),
      database.permissionAdapter.lastUpdatedAtAdapter.decode(cursor.getDouble(5)!!),
      cursor.getLong(6)!! == 1L
    )
  }

  override fun selectById(id: Collection<Int>): Query<Permission> = selectById(id) { id_, name, createdBy, createdAt,
      lastUpdatedBy, lastUpdatedAt, isRemoved ->
    Permission(
      id_,
      name,
      createdBy,
      createdAt,
      lastUpdatedBy,
      lastUpdatedAt,
      isRemoved
    )
  }

  override fun update(
    name: String,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean,
    id: Int,
  ) {
    // Rewrites every column except id for the row whose id matches; if no row matches, nothing
    // changes and no error is raised.
    driver.execute(-147703530,"""
        |UPDATE permission
        |SET name = ?,
        |createdBy = ?,
        |createdAt = ?,
        |lastUpdatedBy = ?,
        |lastUpdatedAt = ?,
        |isRemoved = ?
        |WHERE id = ?""".trimMargin(), 7) {
      bindString(1, name)
      bindString(2, createdBy)
      bindDouble(3, database.permissionAdapter.createdAtAdapter.encode(createdAt))
      bindString(4, lastUpdatedBy)
      bindDouble(5, database.permissionAdapter.lastUpdatedAtAdapter.encode(lastUpdatedAt))
      bindLong(6, if (isRemoved) 1L else 0L)
      // Parameter 7 is the WHERE id, bound last after the six SET values.
      bindLong(7, id.toLong())
    }

    notifyQueries(-147703530) { database.permissionQueries.selectById }
  }

  /**
   * Query bound to one id collection; each execute builds the IN list from that collection's
   * current size.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectById, mapper)  {
    override fun execute(): SqlCursor {
      // For ids [4, 7, 9] this yields three placeholders, and the loop below binds 4, 7 and 9 to
      // parameters 1, 2 and 3.
      val permissionList = createArguments(count = id.size)

      // The SQL text varies with the number of ids, so no fixed identifier is passed.
      return driver.executeQuery(null,"""
      |SELECT permission.* FROM permission
      |WHERE id IN $permissionList
      """.trimMargin(), id.size) {
        id.forEachIndexed { index, _id -> bindLong(index + 1, _id.toLong()) }
      }
    }

    override fun toString(): String = "Permission.sq:selectById"
  }



}
