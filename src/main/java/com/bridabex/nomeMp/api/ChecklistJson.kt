/*
 * Models one checklist for kotlinx.serialization, sending the grouping method and both dates
 * through custom serializers instead of the default encodings.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.ChecklistGroupingMethodSerializer
import com.bridabex.nomeMp.data.ChecklistRecurrence
import com.bridabex.nomeMp.utils.NomeDateStringSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Decoding fills checklistType, endDate, typeId and isRemoved with their defaults when absent;
 * every other property must be present.
 */
@Serializable
data class ChecklistJson(
    val key: String,
    val name: String,
    val sortItemsAlphabetically: Boolean,
    val recurrence: ChecklistRecurrence,
    @Serializable(with = ChecklistGroupingMethodSerializer::class)
    val groupingMethod: ChecklistGroupingMethod,
    val checklistType: String? = null,
    val recurEvery: Int,
    @Serializable(with = NomeDateStringSerializer::class)
    val startDate: Instant,
    @Serializable(with = NomeDateStringSerializer::class)
    val endDate: Instant? = null,
    val typeId: Int = 0,
    val isRemoved: Boolean = false
)
