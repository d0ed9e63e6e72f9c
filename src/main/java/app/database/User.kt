package app.database

import a3.a_2
import com.bridabex.delightUtils.Id
import i6.c_2

/**
 * As a data class, equals and hashCode compare every field, including pin and both dates.
 */
public data class User(
  public val id: Id,
  public val key: String,
  public val firstName: String,
  public val lastName: String,
  public val employeeId: String?,
  public val storeNumber: String,
  public val type: Int,
  public val isRemoved: Boolean,
  public val createdDate: c_2,
  public val updatedDate: c_2,
  public val pin: String,
  public val roleType: Int,
) {
  /**
   * Prints one field per line; trimMargin removes everything up to and including each leading '|'.
   */
  public override fun toString(): String = """
  |User [
  |  id: $id
  |  key: $key
  |  firstName: $firstName
  |  lastName: $lastName
  |  employeeId: $employeeId
  |  storeNumber: $storeNumber
  |  type: $type
  |  isRemoved: $isRemoved
  |  createdDate: $createdDate
  |  updatedDate: $updatedDate
  |  pin: $pin
  |  roleType: $roleType
  |]
  """.trimMargin()

  /**
   * Only id and the two dates get entries here.
   */
  public class Adapter(
    public val idAdapter: a_2<Id, String>,
    public val createdDateAdapter: a_2<c_2, Double>,
    public val updatedDateAdapter: a_2<c_2, Double>,
  )
}
