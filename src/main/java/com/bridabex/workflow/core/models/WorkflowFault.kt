/*
 * Records a fault's message and type for a node instance, whose id is serialized as activityId.
 */
package com.bridabex.workflow.core.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkflowFault(
  @SerialName("activityId")
  val nodeInstanceId: String,
  val message: String,
  val type: String
)
