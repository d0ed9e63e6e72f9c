/*
 * Inputs to the logged-in root flow: a config sync timer, foreground changes, sync requests and
 * their results, alert dismissal, unauthorized errors and sign-out clicks.
 */
package com.bridabex.subtemp.main.appFlows.loggedInRootFLow

sealed class LoggedInRootEvent {
    object ConfigSyncTimerFired: LoggedInRootEvent()
    data class AppMovedToForeground(val toForeground: Boolean): LoggedInRootEvent()
    data class SyncRequested(val reloadAllConfig: Boolean, val skipSettings: Boolean): LoggedInRootEvent()
    data class CompletedUpdateConfig(val success: Boolean): LoggedInRootEvent()
    object DismissedAlert: LoggedInRootEvent()
    object UnAuthorizedErrorOccurred: LoggedInRootEvent()
    object SignUserOutClicked: LoggedInRootEvent()
}
