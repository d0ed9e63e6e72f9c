/*
 * Holds one discount entry: a per-case discount, minimum and maximum case counts and an isMaximum
 * field.
 */
package com.bridabex.subtemp.services.common.StoresResponse

import com.google.gson.annotations.SerializedName

/**
 * Every field is a string, so callers must parse the counts and discount before doing arithmetic
 * or comparisons.
 */
data class DiscountsItem(
    @SerializedName("discountPerCase")
    val discountPerCase: String = "",
    @SerializedName("minimumCaseCount")
    val minimumCaseCount: String = "",
    @SerializedName("maximumCaseCount")
    val maximumCaseCount: String = "",
    @SerializedName("isMaximum")
    val isMaximum: String = ""
)
