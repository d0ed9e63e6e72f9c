/*
 * Holds one distribution center's ordering settings, with each property read from the JSON key
 * named in its SerializedName annotation. The properties cutOffTimes, phoneNumbers, emails and
 * discountsContract have no default and must be passed when built in Kotlin; the other flags
 * default to false, the counts to zero and name to "Unknown".
 */
package com.bridabex.subtemp.services.common.StoresResponse

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * The storeId property comes from the key "StoreId" with a capital S, unlike the camel-case keys
 * of every other property.
 */
@StabilityInferred(parameters = 0)
data class DistCentersItem(
    @SerializedName("cutOffTimes")
    val cutOffTimes: List<CutOffTimesItem?>?,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("orderCommentLength")
    val orderCommentLength: Int = 0,

    @SerializedName("supportOrdering")
    val supportOrdering: Boolean = false,

    @SerializedName("timeZone")
    val timeZone: String = "",

    @SerializedName("canSubmitOrderComment")
    val canSubmitOrderComment: Boolean = false,

    @SerializedName("phoneNumbers")
    val phoneNumbers: List<String>?,

    @SerializedName("emails")
    val emails: List<String>?,

    @SerializedName("allowAddOnPONumber")
    val allowAddOnPONumber: Boolean = false,

    @SerializedName("StoreId")
    val storeId: Int = 0,

    @SerializedName("orderingDemoMode")
    val orderingDemoMode: Boolean = false,

    @SerializedName("name")
    val name: String = "Unknown",

    @SerializedName("discountsContract")
    val discountsContract: DiscountsContract,

    @SerializedName("allowSameDayDelivery")
    val allowSameDayDelivery: Boolean = false,

    @SerializedName("allowEnteringPONumber")
    val allowEnteringPONumber: Boolean = false,

    @SerializedName("primary")
    val primary: Boolean = false
)
