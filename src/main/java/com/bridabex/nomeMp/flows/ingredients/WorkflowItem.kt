/*
 * Ties an Item to an optional workflow and an optional min/max range.
 */
package com.bridabex.nomeMp.flows.ingredients

import com.bridabex.nomeMp.data.LegacyWorkflow

data class WorkflowItem(
  val workflow: LegacyWorkflow?,
  val item: Item,
  val range: Range?
) {
  data class Range(
    val min: Float,
    val max: Float
  )
}
