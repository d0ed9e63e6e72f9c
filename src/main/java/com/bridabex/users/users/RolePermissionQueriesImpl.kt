/*
 * Reads and writes rows of the rolePermission table through an SqlDriver and hands reads back as
 * Query objects that can be re-run. Each read has two overloads: one decodes the eleven cursor
 * columns by position into a caller-supplied mapper, and the other passes those values straight
 * into RolePermission. Ids and Instants go through rolePermissionAdapter in both directions, so
 * each encode used on a write must stay paired with the decode used on a read. After every insert
 * or update, notifyQueries walks the lists of live queries so that their listeners re-execute and
 * see the new data.
 */
package com.bridabex.users.users

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.`internal`.copyOnWriteList
import com.bridabex.delightUtils.Id
import app.database.RolePermission
import app.database.RolePermissionQueries
import kotlinx.datetime.Instant

/**
 * Extending TransacterImpl provides notifyQueries and the transaction handling it relies on. The
 * database reference supplies the column adapters and the query lists used in notifications.
 */
internal class RolePermissionQueriesImpl(
  private val database: UsersDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), RolePermissionQueries {
  /**
   * Each of these lists holds the live queries of one kind, passed to the Query constructor, and
   * notifyQueries uses them to tell listeners that data changed. A copy-on-write list lets queries
   * join or leave while a notification iterates over it.
   */
  internal val selectRolePermissions: MutableList<Query<*>> = copyOnWriteList()

  internal val selectById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectRolePermissionsInModule: MutableList<Query<*>> =
      copyOnWriteList()

  internal val selectRolePermissionsInModuleForRole: MutableList<Query<*>> =
      copyOnWriteList()

  internal val selectRolePermissionsInModuleForUser: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * INSERT OR REPLACE makes a write whose key conflicts with an existing row replace that row
   * instead of failing, so this also serves as an upsert. The eleven values are bound by position
   * and must follow the table's column order, which is the same order the readers decode.
   */
  public override fun insert(rolePermission: RolePermission) {
    // The first argument is the statement's identifier, which the driver can use to reuse the
    // prepared statement. The last argument is the number of parameters, which must match the
    // eleven placeholders.
    driver.execute(2096470172,
        """INSERT OR REPLACE INTO rolePermission VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 11) {
          bindString(1, `database`.rolePermissionAdapter.idAdapter.encode(rolePermission.id))
          bindString(2, rolePermission.storeNumber)
          bindString(3, rolePermission.tenantId)
          bindString(4, `database`.rolePermissionAdapter.roleIdAdapter.encode(rolePermission.roleId))
          bindLong(5, rolePermission.permissionId.toLong())
          bindLong(6, rolePermission.moduleId.toLong())
          bindString(7, rolePermission.createdBy)
          // Instants are stored as doubles through the adapter, and readers decode column 7 with
          // the matching createdAtAdapter.
          bindDouble(8,
              `database`.rolePermissionAdapter.createdAtAdapter.encode(rolePermission.createdAt))
          bindString(9, rolePermission.lastUpdatedBy)
          bindDouble(10,
              `database`.rolePermissionAdapter.lastUpdatedAtAdapter.encode(rolePermission.lastUpdatedAt))
          // The boolean is stored as 1 or 0, and readers compare against 1L to get it back.
          bindLong(11, if (rolePermission.isRemoved) 1L else 0L)
        }
    // Every list is notified, including selectById, because the written row may appear in any of
    // these result sets.
    notifyQueries(2096470172) {
      `database`.rolePermissionQueries.selectById +
          `database`.rolePermissionQueries.selectRolePermissionsInModuleForRole +
          `database`.rolePermissionQueries.selectRolePermissionsInModuleForUser +
          `database`.rolePermissionQueries.selectRolePermissionsInModule +
          `database`.rolePermissionQueries.selectRolePermissions
    }
  }

  /**
   * Columns are read by index 0 to 10 from SELECT rolePermission.*, so they depend on the table's
   * column order. Columns 2, 6 and 8 may be NULL and are passed through as null. The others use
   * !!, so a NULL stored in any of them throws NullPointerException while the row is being mapped.
   */
  public fun <T : Any> selectById(id: Collection<Id>, mapper: (
    id: Id,
    storeNumber: String,
    tenantId: String?,
    roleId: Id,
    permissionId: Int,
    moduleId: Int,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean,
  ) -> T): Query<T> = SelectByIdQuery(id) {
    // Integer columns are narrowed with toInt, and isRemoved is true only for a stored 1. A stored
    // 0, or any other number such as 2, reads back as false.
    cursor ->
    mapper(
      `database`.rolePermissionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      `database`.rolePermissionAdapter.roleIdAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6),
      `database`.rolePermissionAdapter.createdAtAdapter.decode(cursor.getDouble(7)!!),
      cursor.getString(8),
      `database`.rolePermissionAdapter.lastUpdatedAtAdapter.decode(cursor.getDouble(9)!!),
      cursor.getLong(10)!! == 1L
    )
  }

  /**
   * The lambda parameter is named id_ so it does not shadow the collection argument id.
   */
  public override fun selectById(id: Collection<Id>): Query<RolePermission> = selectById(id) {
      id_, storeNumber, tenantId, roleId, permissionId, moduleId, createdBy, createdAt, lastUpdatedBy, lastUpdatedAt, isRemoved ->
    RolePermission(
      id_,
      storeNumber,
      tenantId,
      roleId,
      permissionId,
      moduleId,
      createdBy,
      createdAt,
      lastUpdatedBy,
      lastUpdatedAt,
      isRemoved
    )
  }

  /**
   * Returns the rows for one store and module whose isRemoved flag is 0. There is no join, so the
   * state of the referenced role is not checked here.
   */
  public fun <T : Any> selectRolePermissionsInModule(
    storeNumber: String,
    moduleId: Int,
    mapper: (
      id: Id,
      storeNumber: String,
      tenantId: String?,
      roleId: Id,
      permissionId: Int,
      moduleId: Int,
      createdBy: String?,
      createdAt: Instant,
      lastUpdatedBy: String?,
      lastUpdatedAt: Instant,
      isRemoved: Boolean,
    ) -> T,
  ): Query<T> = SelectRolePermissionsInModuleQuery(storeNumber, moduleId) {
      cursor ->
    mapper(
      `database`.rolePermissionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      `database`.rolePermissionAdapter.roleIdAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6),
      `database`.rolePermissionAdapter.createdAtAdapter.decode(cursor.getDouble(7)!!),
      cursor.getString(8),
      `database`.rolePermissionAdapter.lastUpdatedAtAdapter.decode(cursor.getDouble(9)!!),
      cursor.getLong(10)!! == 1L
    )
  }

  public override fun selectRolePermissionsInModule(storeNumber: String, moduleId: Int):
      Query<RolePermission> = selectRolePermissionsInModule(storeNumber, moduleId) {
      id, storeNumber_, tenantId, roleId, permissionId, moduleId, createdBy, createdAt, lastUpdatedBy, lastUpdatedAt, isRemoved ->
    RolePermission(
      id,
      storeNumber_,
      tenantId,
      roleId,
      permissionId,
      moduleId,
      createdBy,
      createdAt,
      lastUpdatedBy,
      lastUpdatedAt,
      isRemoved
    )
  }

  /**
   * Unlike the module query, this one does not filter by store. It joins role, so a row is dropped
   * when either the permission or its role is soft-removed.
   */
  public fun <T : Any> selectRolePermissionsInModuleForRole(
    moduleId: Int,
    roleId: Id,
    mapper: (
      id: Id,
      storeNumber: String,
      tenantId: String?,
      roleId: Id,
      permissionId: Int,
      moduleId: Int,
      createdBy: String?,
      createdAt: Instant,
      lastUpdatedBy: String?,
      lastUpdatedAt: Instant,
      isRemoved: Boolean,
    ) -> T,
  ): Query<T> = SelectRolePermissionsInModuleForRoleQuery(moduleId, roleId) {
      cursor ->
    mapper(
      `database`.rolePermissionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      `database`.rolePermissionAdapter.roleIdAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6),
      `database`.rolePermissionAdapter.createdAtAdapter.decode(cursor.getDouble(7)!!),
      cursor.getString(8),
      `database`.rolePermissionAdapter.lastUpdatedAtAdapter.decode(cursor.getDouble(9)!!),
      cursor.getLong(10)!! == 1L
    )
  }

  public override fun selectRolePermissionsInModuleForRole(moduleId: Int, roleId: Id):
      Query<RolePermission> = selectRolePermissionsInModuleForRole(moduleId, roleId) {
      id, storeNumber, tenantId, roleId_, permissionId, moduleId, createdBy, createdAt, lastUpdatedBy, lastUpdatedAt, isRemoved ->
    RolePermission(
      id,
      storeNumber,
      tenantId,
      roleId_,
      permissionId,
      moduleId,
      createdBy,
      createdAt,
      lastUpdatedBy,
      lastUpdatedAt,
      isRemoved
    )
  }

  /**
   * Resolves a user's permissions in one module through the userRole table. The store is not
   * filtered, and the three isRemoved checks must all be 0 for a row to come back.
   */
  public fun <T : Any> selectRolePermissionsInModuleForUser(
    moduleId: Int,
    userId: Id,
    mapper: (
      id: Id,
      storeNumber: String,
      tenantId: String?,
      roleId: Id,
      permissionId: Int,
      moduleId: Int,
      createdBy: String?,
      createdAt: Instant,
      lastUpdatedBy: String?,
      lastUpdatedAt: Instant,
      isRemoved: Boolean,
    ) -> T,
  ): Query<T> = SelectRolePermissionsInModuleForUserQuery(moduleId, userId) {
      cursor ->
    mapper(
      `database`.rolePermissionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      `database`.rolePermissionAdapter.roleIdAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6),
      `database`.rolePermissionAdapter.createdAtAdapter.decode(cursor.getDouble(7)!!),
      cursor.getString(8),
      `database`.rolePermissionAdapter.lastUpdatedAtAdapter.decode(cursor.getDouble(9)!!),
      cursor.getLong(10)!! == 1L
    )
  }

  public override fun selectRolePermissionsInModuleForUser(moduleId: Int, userId: Id):
      Query<RolePermission> = selectRolePermissionsInModuleForUser(moduleId, userId) {
      id, storeNumber, tenantId, roleId, permissionId, moduleId, createdBy, createdAt, lastUpdatedBy, lastUpdatedAt, isRemoved ->
    RolePermission(
      id,
      storeNumber,
      tenantId,
      roleId,
      permissionId,
      moduleId,
      createdBy,
      createdAt,
      lastUpdatedBy,
      lastUpdatedAt,
      isRemoved
    )
  }

  /**
   * Rewrites every column except id for the row with the given id. If no row has that id, nothing
   * changes, but the notifications below still run.
   */
  public override fun update(
    storeNumber: String,
    tenantId: String?,
    roleId: Id,
    permissionId: Int,
    moduleId: Int,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean,
    id: Id,
  ) {
    // The id is bound last, at position 11, because its placeholder comes in the WHERE clause
    // after the ten SET placeholders.
    driver.execute(-1853550932,
        """|UPDATE rolePermission
           |SET storeNumber = ?,
           |tenantId = ?,
           |roleId = ?,
           |permissionId = ?,
           |moduleId = ?,
           |createdBy = ?,
           |createdAt = ?,
           |lastUpdatedBy = ?,
           |lastUpdatedAt = ?,
           |isRemoved = ?
           |WHERE id = ?""".trimMargin(), 11) {
          bindString(1, storeNumber)
          bindString(2, tenantId)
          bindString(3, `database`.rolePermissionAdapter.roleIdAdapter.encode(roleId))
          bindLong(4, permissionId.toLong())
          bindLong(5, moduleId.toLong())
          bindString(6, createdBy)
          bindDouble(7, `database`.rolePermissionAdapter.createdAtAdapter.encode(createdAt))
          bindString(8, lastUpdatedBy)
          bindDouble(9, `database`.rolePermissionAdapter.lastUpdatedAtAdapter.encode(lastUpdatedAt))
          bindLong(10, if (isRemoved) 1L else 0L)
          // The id goes through the same idAdapter as insert, so a row stored by insert is matched
          // here by its encoded form.
          bindString(11, `database`.rolePermissionAdapter.idAdapter.encode(id))
        }
    notifyQueries(-1853550932) {
      `database`.rolePermissionQueries.selectById +
          `database`.rolePermissionQueries.selectRolePermissionsInModuleForRole +
          `database`.rolePermissionQueries.selectRolePermissionsInModuleForUser +
          `database`.rolePermissionQueries.selectRolePermissionsInModule +
          `database`.rolePermissionQueries.selectRolePermissions
    }
  }

  /**
   * Holds the id collection so that execute can rebuild the IN list each time the query is re-run.
   * The placeholder count follows the collection size, so the SQL text changes with it.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Collection<Id>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectById, mapper) {
    public override fun execute(): SqlCursor {
      // One placeholder per id, so the statement has no fixed identifier
      val idArguments = createArguments(count = id.size)
      return driver.executeQuery(null,
          """
          |SELECT rolePermission.* FROM rolePermission
          |WHERE id IN $idArguments
          """.trimMargin(), id.size) {
            // Placeholders are numbered from 1, so ids [a, b, c] bind to positions 1, 2 and 3 in
            // iteration order. A repeated id only repeats a value in the IN list, and the matching
            // row is still returned once.
            id.forEachIndexed { index, id_ ->
              bindString(index + 1, `database`.rolePermissionAdapter.idAdapter.encode(id_))
            }
          }
    }

    public override fun toString(): String = "RolePermission.sq:selectById"
  }

  private inner class SelectRolePermissionsInModuleQuery<out T : Any>(
    public val storeNumber: String,
    public val moduleId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectRolePermissionsInModule, mapper) {
    /**
     * Store number and module are the two bound values, in that order, matching the two
     * placeholders.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1264328288,
        """
        |SELECT rolePermission.* FROM rolePermission
        |WHERE storeNumber = ?
        |AND isRemoved = 0
        |AND moduleId = ?
        """.trimMargin(), 2) {
          bindString(1, storeNumber)
          bindLong(2, moduleId.toLong())
        }

    public override fun toString(): String = "RolePermission.sq:selectRolePermissionsInModule"
  }

  private inner class SelectRolePermissionsInModuleForRoleQuery<out T : Any>(
    public val moduleId: Int,
    public val roleId: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectRolePermissionsInModuleForRole, mapper) {
    /**
     * The join matches role.id against rolePermission.roleId, and the role id is encoded with the
     * same roleIdAdapter that insert used for that column.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(128090719,
        """
        |SELECT rolePermission.* FROM rolePermission
        |JOIN role ON rolePermission.roleId = role.id
        |WHERE moduleId = ?
        |AND rolePermission.roleId = ?
        |AND role.isRemoved = 0
        |AND rolePermission.isRemoved = 0
        """.trimMargin(), 2) {
          bindLong(1, moduleId.toLong())
          bindString(2, `database`.rolePermissionAdapter.roleIdAdapter.encode(roleId))
        }

    public override fun toString(): String = "RolePermission.sq:selectRolePermissionsInModuleForRole"
  }

  private inner class SelectRolePermissionsInModuleForUserQuery<out T : Any>(
    public val moduleId: Int,
    public val userId: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectRolePermissionsInModuleForUser, mapper) {
    /**
     * The second join is on roleId, so a row is repeated once per matching userRole row. For
     * example, a user linked to the same role through two non-removed userRole rows gets each of
     * that role's permissions twice.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(128183732,
        """
        |SELECT rolePermission.* FROM rolePermission
        |JOIN role ON rolePermission.roleId = role.id
        |JOIN userRole ON rolePermission.roleId = userRole.roleId
        |WHERE moduleId = ?
        |AND userRole.userId = ?
        |AND role.isRemoved = 0
        |AND userRole.isRemoved = 0
        |AND rolePermission.isRemoved = 0
        """.trimMargin(), 2) {
          bindLong(1, moduleId.toLong())
          // The userId is encoded with the userRole table's own adapter because it is compared
          // against userRole.userId, not against any rolePermission column.
          bindString(2, `database`.userRoleAdapter.userIdAdapter.encode(userId))
        }

    public override fun toString(): String =
        "RolePermission.sq:selectRolePermissionsInModuleForUser"
  }
}
