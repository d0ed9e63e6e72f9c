/*
 * Sealed hierarchy of configuration-flow states, so a when over State can be exhaustive, and every
 * state carries the Store it works on.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.bridabex.subtemp.realm.pojos.Store

sealed class State {
    data class LoadingUpdatingNomeConfiguration(val store: Store,
                                                val reloadAllConfig:Boolean,
                                                val skipSettings: Boolean) : State()

    data class LoadingConfig(val store: Store,
                             val reloadAllConfig:Boolean,
                              val skipSettings: Boolean) : State()

    data class UpdatingConfiguration(val store: Store): State()

    /**
     * Unlike the loading states, this one keeps isNomeLogin but neither reloadAllConfig nor
     * skipSettings.
     */
    data class PostUpdateConfiguration(val store: Store, val isNomeLogin: Boolean): State()
}
