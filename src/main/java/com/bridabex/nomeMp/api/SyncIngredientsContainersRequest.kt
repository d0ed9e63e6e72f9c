/*
 * Serializable request body that carries a batch of ingredient container records to sync.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.OpsDateStringSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class SyncIngredientsContainersRequest(
    val containers: List<ContainerJson>
) {
    /**
     * updatedOn is encoded with OpsDateStringSerializer instead of the default Instant format.
     */
    @Serializable
    data class ContainerJson(
        val key: String,
        val name: String,
        val isRemoved: Boolean,
        @Serializable(with = OpsDateStringSerializer::class)
        val updatedOn: Instant,
        val itemKey: String,
        val languageCode: String
    )
}
