/*
 * Result of asking for a user: a picked name, or abort.
 */
package com.bridabex.subtemp.main.appFlows.userSession

sealed class Output {
  data class SelectedUser(val userName: String) : Output()
  object Aborted : Output()
}
