/*
 * Holds one row linking roleId to userId in a store, prints it one field per line, and names the
 * adapters for its Id and Instant fields.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

/**
 * id is a plain String, while roleId and userId are Id values that go through the adapter.
 */
public data class UserRole(
  public val id: String,
  public val storeNumber: String,
  public val tenantId: String,
  public val roleId: Id,
  public val userId: Id,
  public val createdAt: Instant,
  public val createdBy: String,
  public val lastUpdatedAt: Instant,
  public val lastUpdatedBy: String?,
  public val isRemoved: Boolean,
) {
  public override fun toString(): String = """
  |UserRole [
  |  id: $id
  |  storeNumber: $storeNumber
  |  tenantId: $tenantId
  |  roleId: $roleId
  |  userId: $userId
  |  createdAt: $createdAt
  |  createdBy: $createdBy
  |  lastUpdatedAt: $lastUpdatedAt
  |  lastUpdatedBy: $lastUpdatedBy
  |  isRemoved: $isRemoved
  |]
  """.trimMargin()

  /**
   * Maps each Id to a String column and each Instant to a Double column.
   */
  public class Adapter(
    public val roleIdAdapter: ColumnAdapter<Id, String>,
    public val userIdAdapter: ColumnAdapter<Id, String>,
    public val createdAtAdapter: ColumnAdapter<Instant, Double>,
    public val lastUpdatedAtAdapter: ColumnAdapter<Instant, Double>,
  )
}
