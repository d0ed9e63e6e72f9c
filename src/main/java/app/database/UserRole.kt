package app.database

import a3.a_2
import com.bridabex.delightUtils.Id
import i6.c_2

/**
 * id is a String while roleId and userId are Id, which is why UserRoleQueries.selectById takes
 * Collection<String>.
 */
public data class UserRole(
  public val id: String,
  public val storeNumber: String,
  public val tenantId: String,
  public val roleId: Id,
  public val userId: Id,
  public val createdAt: c_2,
  public val createdBy: String,
  public val lastUpdatedAt: c_2,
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
   * id needs no entry here; lastUpdatedBy is the only nullable field.
   */
  public class Adapter(
    public val roleIdAdapter: a_2<Id, String>,
    public val userIdAdapter: a_2<Id, String>,
    public val createdAtAdapter: a_2<c_2, Double>,
    public val lastUpdatedAtAdapter: a_2<c_2, Double>,
  )
}
