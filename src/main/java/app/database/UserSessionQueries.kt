package app.database

import a3.b
import a3.e_2

public interface UserSessionQueries : e_2 {
  /**
   * Takes no arguments, so no user or key filter applies.
   */
  public fun selectSession(): b<UserSession>

  public fun insertSession(session: UserSession)

  public fun removeAllSessions()
}
