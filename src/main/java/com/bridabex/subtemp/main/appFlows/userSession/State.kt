/*
 * The current session, plus flags for requiring one and switching users.
 */
package com.bridabex.subtemp.main.appFlows.userSession

import app.database.UserSession

data class State(
  val userSession: UserSession?,

  val isUserSessionRequired: Boolean,

  val isSwitchingUser: Boolean
)
