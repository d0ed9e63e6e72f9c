/*
 * Holds one session row with its creation and expiry Instants and prints it one field per line;
 * userId may be null.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

public data class UserSession(
  public val key: String,
  public val creationDate: Instant,
  public val expiryDate: Instant,
  public val userName: String,
  public val userId: Id?,
) {
  public override fun toString(): String = """
  |UserSession [
  |  key: $key
  |  creationDate: $creationDate
  |  expiryDate: $expiryDate
  |  userName: $userName
  |  userId: $userId
  |]
  """.trimMargin()

  /**
   * Maps both Instants to Double columns and userId's Id to a String column.
   */
  public class Adapter(
    public val creationDateAdapter: ColumnAdapter<Instant, Double>,
    public val expiryDateAdapter: ColumnAdapter<Instant, Double>,
    public val userIdAdapter: ColumnAdapter<Id, String>,
  )
}
