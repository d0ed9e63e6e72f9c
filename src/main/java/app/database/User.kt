/*
 * Holds one user row as an immutable data class, prints it one field per line, and names the
 * adapters needed to store its Id and Instant fields.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

public data class User(
  public val id: Id,
  public val key: String,
  public val firstName: String,
  public val lastName: String,
  public val employeeId: String?,
  public val storeNumber: String,
  public val type: Int,
  public val isRemoved: Boolean,
  public val createdDate: Instant,
  public val updatedDate: Instant,
  public val pin: String,
  public val roleType: Int,
) {
  /**
   * trimMargin strips each line up to its '|', so output starts at 'User [' with two-space
   * indents.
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
   * Maps Id to a String column and each Instant to a Double column.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Id, String>,
    public val createdDateAdapter: ColumnAdapter<Instant, Double>,
    public val updatedDateAdapter: ColumnAdapter<Instant, Double>,
  )
}
