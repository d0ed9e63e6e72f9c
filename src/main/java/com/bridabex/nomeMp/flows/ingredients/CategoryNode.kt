package com.bridabex.nomeMp.flows.ingredients

import com.bridabex.nomeMp.data.Category

data class CategoryNode(
  val category: Category?,
  val items: List<WorkflowItem>,
  val subcategoryNodes: MutableList<CategoryNode>
) {

  fun allIngredients(): List<WorkflowItem> {
    return items + subcategoryNodes.flatMap { it.allIngredients() }
  }

  // Prunes empty subcategories recursively; returns true when this node itself is empty
  fun removeEmptyNodes(): Boolean {
    // Recursing inside the predicate prunes each child's subtree first, so a child left with only
    // empty descendants is removed too.
    subcategoryNodes.removeAll { it.removeEmptyNodes() }
    return items.isEmpty() && subcategoryNodes.isEmpty()
  }
}
