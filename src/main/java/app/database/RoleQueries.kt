/*
 * Declares the role queries on Transacter, so several calls can share one transaction; each select
 * returns a Query that runs only when executed.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

public interface RoleQueries : Transacter {
  public fun selectById(id: Collection<Id>): Query<Role>

  public fun selectRoles(storeNumber: String): Query<Role>

  public fun selectRolesForUser(userId: Id): Query<Role>

  public fun insert(role: Role)

  /**
   * Takes every value as a separate argument, with the row's id last.
   */
  public fun update(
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
  )
}
