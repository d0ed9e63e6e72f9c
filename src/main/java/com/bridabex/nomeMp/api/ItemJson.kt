package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

// =============================================================================
// API Models
// =============================================================================

@Serializable
data class ItemJson(
    val key: String,
    val displayName: String,
    val imageUrl: String?,
    val categoryKey: String,
    val isEnabled: Boolean,
    val isRemoved: Boolean,
    val itemRecognitionLabelKey: String? = null,
)
