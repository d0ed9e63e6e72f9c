package app.database

import a3.b
import a3.e_2
import com.bridabex.delightUtils.Id
import i6.c_2

public interface RoleQueries : e_2 {
  /**
   * Takes a collection of ids so several roles are looked up in one call.
   */
  public fun selectById(id: Collection<Id>): b<Role>

  public fun selectRoles(storeNumber: String): b<Role>

  public fun selectRolesForUser(userId: Id): b<Role>

  public fun insert(role: Role)

  /**
   * The update parameters match the Role fields in order, with id passed last.
   */
  public fun update(
    key: String,
    storeNumber: String,
    name: String,
    description: String,
    isDefault: Boolean,
    createdBy: String,
    createdAt: c_2,
    lastUpdatedBy: String,
    lastUpdatedAt: c_2,
    isRemoved: Boolean,
    id: Id,
  )
}
