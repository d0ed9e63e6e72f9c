/*
 * Holds one role row, scoped by store number and an optional tenant, with a default flag and audit
 * fields.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

public data class Role(
  public val id: Id,
  public val key: String,
  public val storeNumber: String,
  public val tenantId: String?,
  public val name: String,
  public val description: String,
  public val isDefault: Boolean,
  public val createdBy: String?,
  public val createdAt: Instant,
  public val lastUpdatedBy: String?,
  public val lastUpdatedAt: Instant,
  public val isRemoved: Boolean
) {
  /**
   * Nullable fields such as tenantId print as null.
   */
  override fun toString(): String = """
  |Role [
  |  id: $id
  |  key: $key
  |  storeNumber: $storeNumber
  |  tenantId: $tenantId
  |  name: $name
  |  description: $description
  |  isDefault: $isDefault
  |  createdBy: $createdBy
  |  createdAt: $createdAt
  |  lastUpdatedBy: $lastUpdatedBy
  |  lastUpdatedAt: $lastUpdatedAt
  |  isRemoved: $isRemoved
  |]
  """.trimMargin()

  /**
   * Beyond the two Instant fields stored as Double, the Id key is stored as a String column, so a
   * role needs three converters.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Id, String>,
    public val createdAtAdapter: ColumnAdapter<Instant, Double>,
    public val lastUpdatedAtAdapter: ColumnAdapter<Instant, Double>
  )
}
