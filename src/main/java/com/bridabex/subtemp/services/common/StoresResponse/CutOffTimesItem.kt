/*
 * Pairs a day-of-week string with a cut-off time string, both defaulting to empty.
 */
package com.bridabex.subtemp.services.common.StoresResponse

import com.google.gson.annotations.SerializedName

data class CutOffTimesItem(
    @SerializedName("dayOfWeek")
    val dayOfWeek: String = "",
    @SerializedName("cutOffTime")
    val cutOffTime: String = ""
)
