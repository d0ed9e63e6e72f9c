/*
 * Serializable measurement variable definition whose jsonConfig may be omitted and then defaults
 * to null.
 */
package com.bridabex.nomeMp.data.workflow

import kotlinx.serialization.Serializable

@Serializable
data class GenericMeasurementVariable(
    val key: String,
    val type: String,
    val name: String,
    val unit: String,
    val decimalPlaces: Int,
    val jsonConfig: String? = null
) {
    /**
     * The check ignores case, so "NUMBER" also matches.
     */
    fun isNumber() = type.lowercase() == "number"
}
