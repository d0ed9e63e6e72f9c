/*
 * Declares the session queries on Transacter; none of them takes a key or filter.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface UserSessionQueries : Transacter {
  public fun selectSession(): Query<UserSession>

  public fun insertSession(session: UserSession)

  public fun removeAllSessions()
}
