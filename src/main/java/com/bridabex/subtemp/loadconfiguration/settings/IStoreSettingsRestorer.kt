/*
 * Contract for restoring saved settings onto a store within a Realm.
 */
package com.bridabex.subtemp.loadconfiguration.settings

import com.bridabex.subtemp.realm.pojos.Store
import io.realm.Realm

interface IStoreSettingsRestorer {
    fun restoreState(store: Store, realm: Realm)
}
