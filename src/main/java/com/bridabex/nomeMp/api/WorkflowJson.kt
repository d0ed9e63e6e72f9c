/*
 * Holds one workflow record that kotlinx.serialization reads and writes as JSON.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be missing from the input; key, name, isUnitsSupported and
 * isRemoved must be present.
 */
@Serializable
data class WorkflowJson(
    val key: String,
    val metaJson: String? = null,
    val rootStepKey: String? = null,
    val rangeType: String? = null,
    val inputType: String? = null,
    val min: Float? = null,
    val max: Float? = null,
    val name: String,
    private val category: String? = null,
    val isUnitsSupported: Boolean,
    val isRemoved: Boolean
)
