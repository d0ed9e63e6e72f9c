package app.database

import a3.b
import a3.e_2
import com.bridabex.delightUtils.Id
import i6.c_2

public interface UserRoleQueries : e_2 {
  public fun selectUserRoles(userId: Id, storeNumber: String): b<UserRole>

  /**
   * roleId is a collection, so several roles in one store come back together.
   */
  public fun selectAllUserRolesForRoles(
    storeNumber: String,
    roleId: Collection<Id>,
  ): b<UserRole>

  public fun selectById(id: Collection<String>): b<UserRole>

  public fun unsyncedUserRoles(storeNumber: String, modifiedAfter: c_2): b<UserRole>

  public fun insert(userRole: UserRole)

  public fun remove(
    updatedAt: c_2,
    updatedBy: String,
    id: Id,
  )

  /**
   * update identifies the row by a String id, while remove takes an Id.
   */
  public fun update(
    storeNumber: String,
    tenantId: String,
    roleId: Id,
    userId: Id,
    createdAt: c_2,
    createdBy: String,
    lastUpdatedAt: c_2,
    lastUpdatedBy: String,
    removed: Boolean,
    id: String,
  )
}
