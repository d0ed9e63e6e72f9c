/*
 * Bundles the Store and the options for one configuration-update run.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.utilities.Preferences

/**
 * isNomeLogin defaults to Preferences.isNomeLoginMode(), which is evaluated at each construction
 * that omits it.
 */
data class UpdateConfigFlowInput(val store: Store,
                                 val reloadAllConfig:Boolean,
                                 val skipSettings: Boolean = false,
                                 val isNomeLogin: Boolean = Preferences.isNomeLoginMode())
