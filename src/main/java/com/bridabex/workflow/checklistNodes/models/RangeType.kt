/*
 * Three range kinds that kotlinx.serialization serializes by their constant names.
 */
package com.bridabex.workflow.checklistNodes.models

import kotlinx.serialization.Serializable

@Serializable
enum class  RangeType {
    Above,
    Below,
    Between;
}
