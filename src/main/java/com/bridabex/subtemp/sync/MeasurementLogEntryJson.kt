package com.bridabex.subtemp.sync

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * JSON form of a measurement log entry.
 * [containerKey] also accepts the legacy name cambroID, [containerName] cambroName and [key] mleKey;
 * [workflowId] is serialized as workflowType and also accepts measurementProgramKey.
 */
data class MeasurementLogEntryJson(
    @SerializedName(value = "containerKey", alternate = ["cambroID"])
    val containerKey: String,
    @SerializedName(value = "containerName", alternate = ["cambroName"])
    val containerName: String,
    val ingKey: String?,
    val itemCategory: String,
    val itemImageName: String,
    val itemKey: String,
    val itemName: String,
    @SerializedName(value = "key", alternate = ["mleKey"])
    val key: String,
    val sessions: List<MeasurementSessionJson>,
    val updatedDate: Date,
    @SerializedName(value = "workflowType", alternate = ["measurementProgramKey"])
    val workflowId: String,
    val taskMetaKey: String?,
    val isMultipleOccurrences: Boolean? = null,
    val minimumOccurrences: Int? = null,
    val taskDisplayOrder: Int? = null,
    val sectionDisplayOrder: Int? = null,
    val taskMetaName: String? = null,
    val categoryKey: String? = null,
    val sectionKey: String? = null,
    val isRequired: Boolean? = null,
)
