/*
 * State of the logged-in root flow, made of the store, an optional sync state, the foreground flag
 * and the unauthorized-alert flag.
 */
package com.bridabex.subtemp.main.appFlows.loggedInRootFLow

import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.utilities.Preferences

data class LoggedInRootState(val store: Store, val syncingState: SyncState?, val isAppInForeground: Boolean, val isShowingUnauthorizedAlert: Boolean = false) {
    /**
     * Read from Preferences on each access and not a constructor property, so it is left out of
     * equals and copy.
     */
    val lastSyncDate get() = Preferences.lastConfigSyncDate

    data class SyncState(val skipSettings: Boolean, val reloadAllConfig: Boolean, val isSyncInForeground: Boolean, val showingFailureAlert: Boolean? = null, val forceUpdateConfig: Boolean = false)
}
