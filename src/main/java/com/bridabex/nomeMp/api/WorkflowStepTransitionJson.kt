/*
 * Describes a serializable transition from one workflow step key to another, with optional min/max
 * bounds and an expected outcome.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In the JSON, expectedEvaluation is read and written as "condition" and value as "expectedValue".
 */
@Serializable
data class WorkflowStepTransitionJson(
    val key: String,
    val fromStepKey: String,
    val toStepKey: String,
    val min: Float?,
    val max: Float?,
    @SerialName("condition")
    val expectedEvaluation: Boolean,
    @SerialName("expectedValue")
    val value: String? = null,
    val expectedValueType: String? = null,
    val isRemoved: Boolean)
