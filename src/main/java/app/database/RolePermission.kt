/*
 * Holds one row linking a role to a permission within a module, scoped by store number and an
 * optional tenant, with audit fields.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

public data class RolePermission(
  public val id: Id,
  public val storeNumber: String,
  public val tenantId: String?,
  public val roleId: Id,
  public val permissionId: Int,
  public val moduleId: Int,
  public val createdBy: String?,
  public val createdAt: Instant,
  public val lastUpdatedBy: String?,
  public val lastUpdatedAt: Instant,
  public val isRemoved: Boolean
) {
  /**
   * Each field prints on its own indented line after the type name.
   */
  override fun toString(): String = """
  |RolePermission [
  |  id: $id
  |  storeNumber: $storeNumber
  |  tenantId: $tenantId
  |  roleId: $roleId
  |  permissionId: $permissionId
  |  moduleId: $moduleId
  |  createdBy: $createdBy
  |  createdAt: $createdAt
  |  lastUpdatedBy: $lastUpdatedBy
  |  lastUpdatedAt: $lastUpdatedAt
  |  isRemoved: $isRemoved
  |]
  """.trimMargin()

  /**
   * roleId needs its own Id-to-String converter like id, while permissionId and moduleId are plain
   * Int columns and need none; timestamps are stored as Double.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Id, String>,
    public val roleIdAdapter: ColumnAdapter<Id, String>,
    public val createdAtAdapter: ColumnAdapter<Instant, Double>,
    public val lastUpdatedAtAdapter: ColumnAdapter<Instant, Double>
  )
}
