/*
 * Pairs a store number with descriptions keyed by workflow key.
 */
package com.bridabex.nomeMp.flows.ingredients

data class ItemsLoadDataQuery(
  val storeNumber: String,
  val workflowDescriptionByWorkflowKey: Map<String, String>
)
