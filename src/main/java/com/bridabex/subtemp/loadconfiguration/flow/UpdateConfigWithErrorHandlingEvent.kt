/*
 * Events of the error-handling update flow: a finished update with its success flag, or a
 * dismissed alert.
 */
package com.bridabex.subtemp.loadconfiguration.flow

sealed class UpdateConfigWithErrorHandlingEvent {
  data class CompletedUpdateConfig(val success: Boolean) : UpdateConfigWithErrorHandlingEvent()
  object DismissedAlert : UpdateConfigWithErrorHandlingEvent()
}
