/*
 * Holds one serializable workflow run: which definition and version it runs, the tenant, location
 * and device, lifecycle timestamps, activity nodes, input, faults and metadata. The JSON keys id,
 * version and activities map onto differently named properties, and a status is derived once from
 * the lifecycle dates.
 */
package com.bridabex.workflow.core.models

import com.bridabex.utils.InstantSerializer
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionScope
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * When the input key is omitted, input decodes to an empty JsonObject.
 */
@Serializable
data class WorkflowInstance(
    @SerialName("id")
    val instanceId: String,
    val definitionId: String,
    @SerialName("version")
    val definitionVersion: Int,
    val definitionVersionId: String,
    val tenantId: String?,
    val locationId: String?,
    val deviceId: String,
    val correlationId: String?,

    @Serializable(with = InstantSerializer::class)
    val createdDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    val updatedDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    val deviceUpdatedDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    val finishedDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    val haltedDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    val faultedDate: Instant?,

    val scope: WorkflowExecutionScope?,

    @SerialName("activities")
    val nodes: List<NodeInstance>,

    val input: JsonObject = JsonObject(emptyMap()),
    val fault: List<WorkflowFault>?,

    val deviceMetaData: DeviceMetadata,
    val metaData: JsonObject
) {
    // Derived from the lifecycle dates; not part of equals/hashCode/toString.
    val status: WorkflowStatus = when {
        // finishedDate wins over every other date, so a run that has both finishedDate and
        // faultedDate reports Finished.
        finishedDate != null -> WorkflowStatus.Finished
        // Checked before createdDate, so a faulted run that also has a creation date reports
        // Faulted.
        faultedDate != null -> WorkflowStatus.Faulted
        // haltedDate is never consulted, so a halted run that has a creation date reports Running.
        createdDate != null -> WorkflowStatus.Running
        else -> WorkflowStatus.Idle
    }
}
