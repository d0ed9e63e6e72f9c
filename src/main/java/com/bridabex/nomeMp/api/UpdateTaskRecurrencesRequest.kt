package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

// Request JSON
@Serializable
data class UpdateTaskRecurrencesRequest(val updatedTaskRecurrences: List<UpdateTaskRecurrenceRequestJson> = listOf())
