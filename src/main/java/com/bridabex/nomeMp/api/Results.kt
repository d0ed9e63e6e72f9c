/*
 * Serializable integer result plus three item lists; with no defaults, every field is required
 * when decoding.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class Results(
    val result: Int,
    val addedItems: List<AddedItems>,
    val outdatedItems: List<OutdatedItems>,
    val conflictedItems: List<ConflictedItems>
)
