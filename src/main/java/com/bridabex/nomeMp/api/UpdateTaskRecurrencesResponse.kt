package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

// Response JSON
@Serializable
data class UpdateTaskRecurrencesResponse(
    val results: UpdateTaskRecurrencesResult,
    val message: String,
    val status: NomeApiStatus,
    val statusCode: Int,
    val errorCode: Int
)
