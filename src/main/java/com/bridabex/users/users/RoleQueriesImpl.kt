/*
 * Reads and writes role rows through a SqlDriver and maps each row to Role or to a caller's own
 * type. The three selects share mapRole, which reads the twelve role columns by position. insert
 * and update write the same columns, then notify the listeners registered on these selects and on
 * two role permission queries, so observed results re-run after each write. Each query object
 * registers its listeners in the matching list field below.
 */
package com.bridabex.users.users

import app.database.Role
import app.database.RoleQueries
import com.bridabex.delightUtils.Id
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

internal class RoleQueriesImpl(
  private val database: UsersDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), RoleQueries {
  /**
   * These are listener lists, one per select. A Query built with one of them keeps its listeners
   * there, and notifyQueries reads them. The copy-on-write list lets listeners be added or removed
   * while a notification iterates over it.
   */
  internal val selectById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectRoles: MutableList<Query<*>> = copyOnWriteList()

  internal val selectRolesForUser: MutableList<Query<*>> = copyOnWriteList()

  fun <T : Any> selectById(id: Collection<Id>, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    tenantId: String?,
    name: String,
    description: String,
    isDefault: Boolean,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor -> mapRole(cursor, mapper) }

  /**
   * ::Role passes the Role constructor as the mapper, so its parameter order must match the
   * mapper's twelve parameters.
   */
  override fun selectById(id: Collection<Id>): Query<Role> = selectById(id, ::Role)

  fun <T : Any> selectRoles(storeNumber: String, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    tenantId: String?,
    name: String,
    description: String,
    isDefault: Boolean,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean,
  ) -> T): Query<T> = SelectRolesQuery(storeNumber) { cursor -> mapRole(cursor, mapper) }

  override fun selectRoles(storeNumber: String): Query<Role> = selectRoles(storeNumber, ::Role)

  fun <T : Any> selectRolesForUser(userId: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    tenantId: String?,
    name: String,
    description: String,
    isDefault: Boolean,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean,
  ) -> T): Query<T> = SelectRolesForUserQuery(userId) { cursor -> mapRole(cursor, mapper) }

  override fun selectRolesForUser(userId: Id): Query<Role> = selectRolesForUser(userId, ::Role)

  /**
   * Column positions follow role.*, which must line up with the INSERT's positional VALUES order.
   * Ids are stored as strings and timestamps as doubles, each decoded through the role adapters.
   * Booleans are stored as longs, so 1L gives true and any other value gives false. Only tenantId,
   * createdBy and lastUpdatedBy are read without !!, since those may be null.
   */
  private fun <T : Any> mapRole(cursor: SqlCursor, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    tenantId: String?,
    name: String,
    description: String,
    isDefault: Boolean,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean,
  ) -> T): T = mapper(
    database.roleAdapter.idAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3),
    cursor.getString(4)!!,
    cursor.getString(5)!!,
    cursor.getLong(6)!! == 1L,
    cursor.getString(7),
    database.roleAdapter.createdAtAdapter.decode(cursor.getDouble(8)!!),
    cursor.getString(9),
    database.roleAdapter.lastUpdatedAtAdapter.decode(cursor.getDouble(10)!!),
    cursor.getLong(11)!! == 1L
  )

  override fun insert(role: Role) {
    // INSERT OR REPLACE with no column list fills columns in table order, so the binds below must
    // follow that order. A row that conflicts on a unique or primary key is replaced rather than
    // rejected. The same number is passed to notifyQueries below.
    driver.execute(-1517446366,
        """INSERT OR REPLACE INTO role VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 12) {
      bindString(1, database.roleAdapter.idAdapter.encode(role.id))
      bindString(2, role.key)
      bindString(3, role.storeNumber)
      bindString(4, role.tenantId)
      bindString(5, role.name)
      bindString(6, role.description)
      bindLong(7, if (role.isDefault) 1L else 0L)
      bindString(8, role.createdBy)
      bindDouble(9, database.roleAdapter.createdAtAdapter.encode(role.createdAt))
      bindString(10, role.lastUpdatedBy)
      bindDouble(11, database.roleAdapter.lastUpdatedAtAdapter.encode(role.lastUpdatedAt))
      bindLong(12, if (role.isRemoved) 1L else 0L)
    }
    // Notifies the listeners of the three role selects and the two role permission selects, so
    // each of them re-queries.
    notifyQueries(-1517446366) {
      database.roleQueries.selectById + database.roleQueries.selectRoles +
          database.roleQueries.selectRolesForUser +
          database.rolePermissionQueries.selectRolePermissionsInModuleForRole +
          database.rolePermissionQueries.selectRolePermissionsInModuleForUser
    }
  }

  override fun update(
    key: String,
    storeNumber: String,
    tenantId: String?,
    name: String,
    description: String,
    isDefault: Boolean,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean,
    id: Id,
  ) {
    // Every column except id is rewritten, so callers must pass the full row. id is bound last, at
    // position 12, to fill the WHERE clause. If no row has that id, nothing changes, but listeners
    // are still notified.
    driver.execute(-1046373412, """
        |UPDATE role
        |SET "key" = ?,
        |storeNumber = ?,
        |tenantId = ?,
        |name = ?,
        |description = ?,
        |isDefault = ?,
        |createdBy = ?,
        |createdAt = ?,
        |lastUpdatedBy = ?,
        |lastUpdatedAt = ?,
        |isRemoved = ?
        |WHERE id = ?
        """.trimMargin(), 12) {
      bindString(1, key)
      bindString(2, storeNumber)
      bindString(3, tenantId)
      bindString(4, name)
      bindString(5, description)
      bindLong(6, if (isDefault) 1L else 0L)
      bindString(7, createdBy)
      bindDouble(8, database.roleAdapter.createdAtAdapter.encode(createdAt))
      bindString(9, lastUpdatedBy)
      bindDouble(10, database.roleAdapter.lastUpdatedAtAdapter.encode(lastUpdatedAt))
      bindLong(11, if (isRemoved) 1L else 0L)
      bindString(12, database.roleAdapter.idAdapter.encode(id))
    }
    notifyQueries(-1046373412) {
      database.roleQueries.selectById + database.roleQueries.selectRoles +
          database.roleQueries.selectRolesForUser +
          database.rolePermissionQueries.selectRolePermissionsInModuleForRole +
          database.rolePermissionQueries.selectRolePermissionsInModuleForUser
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    val id: Collection<Id>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectById, mapper) {
    override fun execute(): SqlCursor {
      // The IN list has one placeholder per id, so the SQL text changes with the collection size.
      // For three ids it reads IN (?, ?, ?), and the ids bind to positions 1 to 3. Because the
      // text varies, null is passed where the other selects pass a fixed number. Unlike the other
      // selects, this one also returns removed roles.
      val idIndexes = createArguments(count = id.size)
      return driver.executeQuery(null, """
          |SELECT role.* FROM role
          |WHERE id IN $idIndexes
          """.trimMargin(), id.size) {
        id.forEachIndexed { index, id_ ->
          bindString(index + 1, database.roleAdapter.idAdapter.encode(id_))
        }
      }
    }

    override fun toString(): String = "Role.sq:selectById"
  }

  private inner class SelectRolesQuery<out T : Any>(
    val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectRoles, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1373557427, """
        |SELECT role.* FROM role
        |WHERE storeNumber = ?
        |AND isRemoved = 0
        """.trimMargin(), 1) {
      bindString(1, storeNumber)
    }

    override fun toString(): String = "Role.sq:selectRoles"
  }

  private inner class SelectRolesForUserQuery<out T : Any>(
    val userId: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectRolesForUser, mapper) {
    /**
     * A role is returned only when neither the role nor its user link is marked removed. The user
     * id is encoded with the userRole adapter, because it is compared against userRole.userId.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1808203567, """
        |SELECT role.* FROM role
        |JOIN userRole ON role.id = userRole.roleId
        |WHERE userRole.userId = ?
        |AND role.isRemoved = 0
        |AND userRole.isRemoved = 0
        """.trimMargin(), 1) {
      bindString(1, database.userRoleAdapter.userIdAdapter.encode(userId))
    }

    override fun toString(): String = "Role.sq:selectRolesForUser"
  }
}
