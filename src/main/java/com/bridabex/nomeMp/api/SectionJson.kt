package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

/**
 * DTO (Data Transfer Object) for a section.
 */
@Serializable
data class SectionJson(
    val key: String,
    val name: String,
    val displayOrder: Int,
    val checklistKey: String,
    val isRemoved: Boolean = false
)
