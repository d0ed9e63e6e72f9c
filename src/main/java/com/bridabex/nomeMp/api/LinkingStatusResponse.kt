package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

/**
 * Response from linking status check
 */
@Serializable
data class LinkingStatusResponse(
    val status: String,
    val result: LinkingStatus?
)
