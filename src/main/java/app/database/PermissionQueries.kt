/*
 * Declares permission row lookups by any set of ids, inserts of whole rows, and updates that
 * rewrite every column of the row matching id.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

public interface PermissionQueries : Transacter {
  public fun selectById(id: Collection<Int>): Query<Permission>

  public fun insert(permission: Permission)

  public fun update(
    name: String,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean,
    id: Int
  )
}
