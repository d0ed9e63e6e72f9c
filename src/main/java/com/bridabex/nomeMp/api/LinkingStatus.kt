package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

/**
 * Linking status result
 */
@Serializable
data class LinkingStatus(
    val alreadyLinked: Boolean,
    val storeNumber: String? = null,
    val equipmentName: String? = null
)
