/*
 * Reads and writes rows of the userRole table through a SqlDriver and keeps live queries in step
 * with those writes. The insert, remove and update methods each run one SQL statement, then call
 * notifyQueries with the listener lists of every query that reads userRole rows, including lists
 * owned by the role and role-permission query objects on the shared database. Each select method
 * returns a Query backed by a private inner class whose execute runs the SQL and binds arguments
 * when the query is evaluated. A mapper decodes cursor columns 0 to 9 in the same order the insert
 * binds them, using the adapters held by database.
 */
package com.bridabex.users.users

import com.squareup.sqldelight.TransacterImpl
import com.bridabex.delightUtils.Id
import com.squareup.sqldelight.internal.copyOnWriteList
import app.database.UserRole
import app.database.UserRoleQueries
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import kotlinx.datetime.Instant

/**
 * Inherits transaction support from TransacterImpl over the same driver that runs every statement
 * here.
 */
internal class UserRoleQueriesImpl(
  private val database: UsersDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), UserRoleQueries {
  /**
   * Each list is passed to the matching inner Query class as its listener registry, and every
   * write method hands all four lists to notifyQueries so registered listeners re-run.
   */
  internal val selectAllUserRolesForRoles: MutableList<Query<*>> = copyOnWriteList()

  internal val selectUserRoles: MutableList<Query<*>> = copyOnWriteList()

  internal val selectById: MutableList<Query<*>> = copyOnWriteList()

  internal val unsyncedUserRoles: MutableList<Query<*>> = copyOnWriteList()

  /**
   * INSERT OR REPLACE lets a row that clashes on a key or unique constraint be replaced instead of
   * failing, so the same call both creates and overwrites.
   */
  override fun insert(userRole: UserRole) {
    driver.execute(
        2_110_018_968,
        """INSERT OR REPLACE INTO userRole VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        10,
      ) {
      bindString(1, userRole.id)
      bindString(2, userRole.storeNumber)
      bindString(3, userRole.tenantId)
      // Id values go through the adapters to be stored as strings, and Instant values (binds 6 and
      // 8) go through their adapters to be stored as doubles; decoding in the mappers reverses
      // these.
      bindString(4, database.userRoleAdapter.roleIdAdapter.encode(userRole.roleId))
      bindString(5, database.userRoleAdapter.userIdAdapter.encode(userRole.userId))
      bindDouble(6, database.userRoleAdapter.createdAtAdapter.encode(userRole.createdAt))
      bindString(7, userRole.createdBy)
      bindDouble(8, database.userRoleAdapter.lastUpdatedAtAdapter.encode(userRole.lastUpdatedAt))
      bindString(9, userRole.lastUpdatedBy)
      // Booleans are stored as 1 or 0; the mappers read them back with getLong == 1L, so any other
      // stored number reads as false.
      bindLong(10, if (userRole.isRemoved) 1L else 0L)
    }
    // Every query that reads userRole rows is told to refresh.
    notifyQueries(2_110_018_968) {
      database.rolePermissionQueries.selectRolePermissionsInModuleForUser +
          database.userRoleQueries.selectUserRoles +
          database.userRoleQueries.selectById +
          database.userRoleQueries.selectAllUserRolesForRoles +
          database.roleQueries.selectRolesForUser +
          database.userRoleQueries.unsyncedUserRoles
    }
  }

  /**
   * Soft delete: rows are flagged instead of deleted, so unsyncedUserRoles can still return them
   * once lastUpdatedAt moves forward.
   */
  override fun remove(
    updatedAt: Instant,
    updatedBy: String,
    id: Id,
  ) {
    driver.execute(
        -1_935_766_685,
        """
    |UPDATE userRole
    |SET isRemoved = 1,
    |lastUpdatedAt = ?,
    |lastUpdatedBy = ?
    |WHERE userId = ?
    """.trimMargin(), 3) {
      bindDouble(1, database.userRoleAdapter.lastUpdatedAtAdapter.encode(updatedAt))
      bindString(2, updatedBy)
      // The id argument is matched against the userId column with no store filter, so every role
      // row of that user is flagged; a user with three role rows in two stores gets all three set
      // to isRemoved = 1.
      bindString(3, database.userRoleAdapter.userIdAdapter.encode(id))
    }
    notifyQueries(-1_935_766_685) {
      database.rolePermissionQueries.selectRolePermissionsInModuleForUser +
          database.userRoleQueries.selectUserRoles +
          database.userRoleQueries.selectById +
          database.userRoleQueries.selectAllUserRolesForRoles +
          database.roleQueries.selectRolesForUser +
          database.userRoleQueries.unsyncedUserRoles
    }
  }

  /**
   * Column 8 (lastUpdatedBy) is the only column read without !!; a NULL in any other column throws
   * NullPointerException when that row is mapped.
   */
  fun <T : Any> selectAllUserRolesForRoles(storeNumber: String, roleId: Collection<Id>,
      mapper: (
    id: String,
    storeNumber: String,
    tenantId: String,
    roleId: Id,
    userId: Id,
    createdAt: Instant,
    createdBy: String,
    lastUpdatedAt: Instant,
    lastUpdatedBy: String?,
    isRemoved: Boolean,
  ) -> T): Query<T> = SelectAllUserRolesForRolesQuery(storeNumber, roleId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.userRoleAdapter.roleIdAdapter.decode(cursor.getString(3)!!),
      database.userRoleAdapter.userIdAdapter.decode(cursor.getString(4)!!),
      database.userRoleAdapter.createdAtAdapter.decode(cursor.getDouble(5)!!),
      cursor.getString(6)!!,
      database.userRoleAdapter.lastUpdatedAtAdapter.decode(cursor.getDouble(7)!!),
      cursor.getString(8),
      cursor.getLong(9)!! == 1L
    )
  }

  /**
   * The underscored lambda names stop the mapper parameters from shadowing the method's own
   * storeNumber and roleId arguments.
   */
  override fun selectAllUserRolesForRoles(storeNumber: String, roleId: Collection<Id>): Query<UserRole> =
      selectAllUserRolesForRoles(storeNumber, roleId) { id, storeNumber_, tenantId, roleId_, userId, createdAt, createdBy, lastUpdatedAt, lastUpdatedBy, isRemoved ->
    UserRole(
      id,
      storeNumber_,
      tenantId,
      roleId_,
      userId,
      createdAt,
      createdBy,
      lastUpdatedAt,
      lastUpdatedBy,
      isRemoved
    )
  }

  /**
   * The id argument is a collection, so one query can fetch many rows; the mapper works like the
   * one in selectAllUserRolesForRoles.
   */
  fun <T : Any> selectById(id: Collection<String>, mapper: (
    id: String,
    storeNumber: String,
    tenantId: String,
    roleId: Id,
    userId: Id,
    createdAt: Instant,
    createdBy: String,
    lastUpdatedAt: Instant,
    lastUpdatedBy: String?,
    isRemoved: Boolean,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.userRoleAdapter.roleIdAdapter.decode(cursor.getString(3)!!),
      database.userRoleAdapter.userIdAdapter.decode(cursor.getString(4)!!),
      database.userRoleAdapter.createdAtAdapter.decode(cursor.getDouble(5)!!),
      cursor.getString(6)!!,
      database.userRoleAdapter.lastUpdatedAtAdapter.decode(cursor.getDouble(7)!!),
      cursor.getString(8),
      cursor.getLong(9)!! == 1L
    )
  }

  /**
   * Builds a UserRole from the decoded columns, with id_ used so it does not clash with the id
   * parameter.
   */
  override fun selectById(id: Collection<String>): Query<UserRole> = selectById(id) { id_, storeNumber, tenantId, roleId, userId, createdAt, createdBy, lastUpdatedAt, lastUpdatedBy, isRemoved ->
    UserRole(
      id_,
      storeNumber,
      tenantId,
      roleId,
      userId,
      createdAt,
      createdBy,
      lastUpdatedAt,
      lastUpdatedBy,
      isRemoved
    )
  }

  /**
   * Evaluated through SelectUserRolesQuery, which returns only rows not flagged as removed for
   * that user and store.
   */
  fun <T : Any> selectUserRoles(
    userId: Id,
    storeNumber: String,
    mapper: (
      id: String,
      storeNumber: String,
      tenantId: String,
      roleId: Id,
      userId: Id,
      createdAt: Instant,
      createdBy: String,
      lastUpdatedAt: Instant,
      lastUpdatedBy: String?,
      isRemoved: Boolean,
    ) -> T,
  ): Query<T> = SelectUserRolesQuery(userId, storeNumber) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.userRoleAdapter.roleIdAdapter.decode(cursor.getString(3)!!),
      database.userRoleAdapter.userIdAdapter.decode(cursor.getString(4)!!),
      database.userRoleAdapter.createdAtAdapter.decode(cursor.getDouble(5)!!),
      cursor.getString(6)!!,
      database.userRoleAdapter.lastUpdatedAtAdapter.decode(cursor.getDouble(7)!!),
      cursor.getString(8),
      cursor.getLong(9)!! == 1L
    )
  }

  /**
   * Builds a UserRole for each row, renaming userId and storeNumber in the lambda to avoid
   * shadowing the parameters.
   */
  override fun selectUserRoles(userId: Id, storeNumber: String): Query<UserRole> =
      selectUserRoles(userId, storeNumber) { id, storeNumber_, tenantId, roleId, userId_, createdAt, createdBy, lastUpdatedAt, lastUpdatedBy, isRemoved ->
    UserRole(
      id,
      storeNumber_,
      tenantId,
      roleId,
      userId_,
      createdAt,
      createdBy,
      lastUpdatedAt,
      lastUpdatedBy,
      isRemoved
    )
  }

  /**
   * Evaluated through UnsyncedUserRolesQuery; removed rows are included, so a caller sees soft
   * deletes as well as edits.
   */
  fun <T : Any> unsyncedUserRoles(storeNumber: String, modifiedAfter: Instant,
      mapper: (
    id: String,
    storeNumber: String,
    tenantId: String,
    roleId: Id,
    userId: Id,
    createdAt: Instant,
    createdBy: String,
    lastUpdatedAt: Instant,
    lastUpdatedBy: String?,
    isRemoved: Boolean,
  ) -> T): Query<T> = UnsyncedUserRolesQuery(storeNumber, modifiedAfter) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.userRoleAdapter.roleIdAdapter.decode(cursor.getString(3)!!),
      database.userRoleAdapter.userIdAdapter.decode(cursor.getString(4)!!),
      database.userRoleAdapter.createdAtAdapter.decode(cursor.getDouble(5)!!),
      cursor.getString(6)!!,
      database.userRoleAdapter.lastUpdatedAtAdapter.decode(cursor.getDouble(7)!!),
      cursor.getString(8),
      cursor.getLong(9)!! == 1L
    )
  }

  /**
   * Builds a UserRole for each row with the shared column order.
   */
  override fun unsyncedUserRoles(storeNumber: String, modifiedAfter: Instant): Query<UserRole> =
      unsyncedUserRoles(storeNumber, modifiedAfter) { id, storeNumber_, tenantId, roleId, userId, createdAt, createdBy, lastUpdatedAt, lastUpdatedBy, isRemoved ->
    UserRole(
      id,
      storeNumber_,
      tenantId,
      roleId,
      userId,
      createdAt,
      createdBy,
      lastUpdatedAt,
      lastUpdatedBy,
      isRemoved
    )
  }

  /**
   * Rewrites every column except id on the row whose id matches; unlike insert, nothing is created
   * when no row has that id.
   */
  override fun update(
    storeNumber: String,
    tenantId: String,
    roleId: Id,
    userId: Id,
    createdAt: Instant,
    createdBy: String,
    lastUpdatedAt: Instant,
    lastUpdatedBy: String?,
    isRemoved: Boolean,
    id: String,
  ) {
    driver.execute(
        -1_840_002_136,
        """
    |UPDATE userRole
    |SET storeNumber = ?,
    |tenantId = ?,
    |roleId = ?,
    |userId = ?,
    |createdAt = ?,
    |createdBy = ?,
    |lastUpdatedAt = ?,
    |lastUpdatedBy = ?,
    |isRemoved = ?
    |WHERE id = ?
    """.trimMargin(), 10) {
      bindString(1, storeNumber)
      bindString(2, tenantId)
      bindString(3, database.userRoleAdapter.roleIdAdapter.encode(roleId))
      bindString(4, database.userRoleAdapter.userIdAdapter.encode(userId))
      bindDouble(5, database.userRoleAdapter.createdAtAdapter.encode(createdAt))
      bindString(6, createdBy)
      bindDouble(7, database.userRoleAdapter.lastUpdatedAtAdapter.encode(lastUpdatedAt))
      bindString(8, lastUpdatedBy)
      // isRemoved is written as 1 or 0 here too, keeping the encoding the readers expect.
      bindLong(9, if (isRemoved) 1L else 0L)
      bindString(10, id)
    }
    notifyQueries(-1_840_002_136) {
      database.rolePermissionQueries.selectRolePermissionsInModuleForUser +
          database.userRoleQueries.selectUserRoles +
          database.userRoleQueries.selectById +
          database.userRoleQueries.selectAllUserRolesForRoles +
          database.roleQueries.selectRolesForUser +
          database.userRoleQueries.unsyncedUserRoles
    }
  }

  /**
   * The IN list changes with roleId.size, so the SQL text differs between calls, and null is
   * passed as the statement identifier instead of a fixed number.
   */
  private inner class SelectAllUserRolesForRolesQuery<out T : Any>(
    val storeNumber: String,
    val roleId: Collection<Id>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllUserRolesForRoles, mapper) {
    override fun execute(): SqlCursor {
      // For three role ids createArguments(3) gives three placeholders, and the parameter count is
      // 3 + 1 = 4 to include storeNumber.
      val roleIdIndexes = createArguments(count = roleId.size)
      return driver.executeQuery(null,
          """
      |SELECT * FROM userRole
      |WHERE storeNumber = ?
      |AND roleId IN $roleIdIndexes
      |AND isRemoved = 0
      """.trimMargin(), roleId.size + 1) {
        // storeNumber takes slot 1, so role ids start at slot 2: with three ids they are bound to
        // slots 2, 3 and 4, matching the placeholder order.
        bindString(1, storeNumber)
        roleId.forEachIndexed { index, roleId_ ->
          bindString(index + 2, database.userRoleAdapter.roleIdAdapter.encode(roleId_))
        }
      }
    }

    override fun toString(): String = "UserRole.sq:selectAllUserRolesForRoles"
  }

  /**
   * Fixed SQL text, so it passes a numeric identifier to the driver, unlike the IN-list queries.
   */
  private inner class SelectUserRolesQuery<out T : Any>(
    val userId: Id,
    val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectUserRoles, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(178_673_687,
        """
    |SELECT userRole.* FROM userRole
    |WHERE userId = ?
    |AND storeNumber = ?
    |AND isRemoved = 0
    """.trimMargin(), 2) {
      // userId is encoded with the same adapter used when rows are written, so the stored string
      // and the bound value compare equal.
      bindString(1, database.userRoleAdapter.userIdAdapter.encode(userId))
      bindString(2, storeNumber)
    }

    override fun toString(): String = "UserRole.sq:selectUserRoles"
  }

  /**
   * Unlike the other readers, this one has no isRemoved filter, so soft-removed rows are returned
   * too.
   */
  private inner class SelectByIdQuery<out T : Any>(
    val id: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectById, mapper) {
    override fun execute(): SqlCursor {
      val idIndexes = createArguments(count = id.size)
      return driver.executeQuery(null,
          """
      |SELECT userRole.* FROM userRole
      |WHERE id IN $idIndexes
      """.trimMargin(), id.size) {
        // There is no leading fixed argument, so ids bind from slot 1: for two ids, slots 1 and 2.
        id.forEachIndexed { index, id_ ->
          bindString(index + 1, id_)
        }
      }
    }

    override fun toString(): String = "UserRole.sq:selectById"
  }

  /**
   * Returns rows of a store changed after a given instant, whether removed or not.
   */
  private inner class UnsyncedUserRolesQuery<out T : Any>(
    val storeNumber: String,
    val modifiedAfter: Instant,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(unsyncedUserRoles, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1_936_784_992,
        """
    |SELECT userRole.* FROM userRole
    |WHERE storeNumber = ?
    |AND lastUpdatedAt > ?
    """.trimMargin(), 2) {
      bindString(1, storeNumber)
      // modifiedAfter goes through the lastUpdatedAt adapter so it is compared in the same double
      // form as the stored column.
      bindDouble(2,
          database.userRoleAdapter.lastUpdatedAtAdapter.encode(modifiedAfter))
    }

    override fun toString(): String = "UserRole.sq:unsyncedUserRoles"
  }
}
