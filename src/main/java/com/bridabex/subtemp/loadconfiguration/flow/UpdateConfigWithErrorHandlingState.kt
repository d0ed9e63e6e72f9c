/*
 * Holds the two states: updating carries the child flow's input, and the failure alert carries
 * nothing.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.bridabex.subtemp.realm.pojos.Store

sealed class UpdateConfigWithErrorHandlingState {
    data class UpdatingConfiguration(
        val currentStore: Store,
        val reloadAllConfig: Boolean,
        val skipSettings: Boolean,
        val isNomeLogin: Boolean,
    ) : UpdateConfigWithErrorHandlingState()

    /**
     * A singleton, since the alert needs no data.
     */
    object ShowingAlertFailure : UpdateConfigWithErrorHandlingState()
}
