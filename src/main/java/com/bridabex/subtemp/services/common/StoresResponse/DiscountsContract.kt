/*
 * Groups DiscountsItem entries under one identifier and contract number; the list may be null,
 * while both strings default to empty.
 */
package com.bridabex.subtemp.services.common.StoresResponse

import com.google.gson.annotations.SerializedName

data class DiscountsContract(
    @SerializedName("identifier")
    val identifier: String = "",
    @SerializedName("discounts")
    val discounts: List<DiscountsItem>?,
    @SerializedName("contractNumber")
    val contractNumber: String = ""
)
