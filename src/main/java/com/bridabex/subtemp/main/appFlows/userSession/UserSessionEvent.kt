/*
 * Events for session expiry, updates, and the start, completion or abort of switching user.
 */
package com.bridabex.subtemp.main.appFlows.userSession

import app.database.UserSession

sealed class UserSessionEvent {
  object UserSessionExpired : UserSessionEvent()
  object SwitchUserRequested : UserSessionEvent()

  data class UserSessionUpdated(val newUserSession: UserSession?) : UserSessionEvent()
  /**
   * The session may be null once switching completes.
   */
  data class CompletedSwitchingUser(val newUserSession: UserSession?) : UserSessionEvent()
  object AbortedSwitchingUser : UserSessionEvent()
}
