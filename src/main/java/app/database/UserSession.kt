package app.database

import a3.a_2
import com.bridabex.delightUtils.Id
import i6.c_2

/**
 * userId is nullable, so a session may carry only userName.
 */
public data class UserSession(
  public val key: String,
  public val creationDate: c_2,
  public val expiryDate: c_2,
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
   * Entries cover the two dates and the nullable userId.
   */
  public class Adapter(
    public val creationDateAdapter: a_2<c_2, Double>,
    public val expiryDateAdapter: a_2<c_2, Double>,
    public val userIdAdapter: a_2<Id, String>,
  )
}
