/*
 * Maps a Realm container to its key, as a reusable selector function.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.subtemp.realm.pojos.Container

internal object EquipmentContainerKey : (Container) -> String {
    override fun invoke(container: Container) = container.key
}
