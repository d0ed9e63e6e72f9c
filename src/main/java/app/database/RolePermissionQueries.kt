/*
 * Declares reads of role-permission links filtered by module together with a role, a user or a
 * store number, plus lookup by ids, insert and full-row update.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

public interface RolePermissionQueries : Transacter {
  public fun selectRolePermissionsInModuleForRole(moduleId: Int, roleId: Id):
      Query<RolePermission>

  /**
   * Takes a user Id rather than a role Id, though the rows returned are still role-permission
   * links.
   */
  public fun selectRolePermissionsInModuleForUser(moduleId: Int, userId: Id):
      Query<RolePermission>

  public fun selectRolePermissionsInModule(storeNumber: String, moduleId: Int):
      Query<RolePermission>

  public fun selectById(id: Collection<Id>): Query<RolePermission>

  public fun insert(rolePermission: RolePermission)

  public fun update(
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
    id: Id
  )
}
