/*
 * Holds loaded workflow items, a count per item id and the categories, visible only within this
 * module.
 */
package com.bridabex.nomeMp.flows.ingredients

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Category

internal data class ItemsLoadedData(
  val workflowItems: List<WorkflowItem>,
  val unitsCountByItemId: Map<Id, Int>,
  val categories: List<Category>
)
