/*
 * Declares the user-role queries on Transacter; selects filter by user, role ids, row ids or
 * modification time within a store and return Queries that run when executed.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

public interface UserRoleQueries : Transacter {
  public fun selectUserRoles(userId: Id, storeNumber: String): Query<UserRole>

  public fun selectAllUserRolesForRoles(
    storeNumber: String,
    roleId: Collection<Id>,
  ): Query<UserRole>

  /**
   * Takes String ids, matching UserRole.id, not Id values.
   */
  public fun selectById(id: Collection<String>): Query<UserRole>

  public fun unsyncedUserRoles(storeNumber: String, modifiedAfter: Instant): Query<UserRole>

  public fun insert(userRole: UserRole)

  public fun remove(
    updatedAt: Instant,
    updatedBy: String,
    id: Id,
  )

  /**
   * Takes every column as an argument, with the String id last.
   */
  public fun update(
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
  )
}
