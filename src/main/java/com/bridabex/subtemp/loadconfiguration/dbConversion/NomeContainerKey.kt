/*
 * Maps a database container to its key, as a reusable selector function.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.data.Container as NomeContainer

internal object NomeContainerKey : (NomeContainer) -> String {
    override fun invoke(container: NomeContainer) = container.key
}
