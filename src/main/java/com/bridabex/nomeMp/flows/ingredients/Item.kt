/*
 * Holds one item's id, name, image name, enabled flag and optional category id.
 */
package com.bridabex.nomeMp.flows.ingredients

import com.bridabex.delightUtils.Id

data class Item(
  val id: Id,
  val name: String,
  val imageName: String,
  val isEnabled: Boolean,
  val categoryId: Id?
)
