/*
 * Adds a WorkflowFactory.create overload that takes typed WorkflowTaskMetadata and passes every
 * other argument unchanged to the factory's create, converting the metadata with its toJsonObject
 * call first.
 */
package com.bridabex.workflow.checklistNodes.models

import com.bridabex.workflow.core.models.WorkflowDefinitionVersion
import com.bridabex.workflow.core.runtime.WorkflowFactory
import com.bridabex.workflow.core.runtime.models.WorkflowRuntimeInstance

fun WorkflowFactory.create(
    instanceId: String,
    workflowDefinitionVersion: WorkflowDefinitionVersion,
    metadata: WorkflowTaskMetadata,
    correlationId: String?,
    tenantId: String?,
    locationId: String?,
): WorkflowRuntimeInstance {
    // The metadata argument here is the converted value, so this call resolves to the factory's
    // own create, not back to this overload.
    return create(
        instanceId = instanceId,
        workflowDefinitionVersion = workflowDefinitionVersion,
        metadata = metadata.toJsonObject(),
        correlationId = correlationId,
        tenantId = tenantId,
        locationId = locationId
    )
}
