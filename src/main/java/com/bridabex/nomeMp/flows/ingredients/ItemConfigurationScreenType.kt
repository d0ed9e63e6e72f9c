/*
 * Names the two kinds of item the configuration screen can handle.
 */
package com.bridabex.nomeMp.flows.ingredients

enum class ItemConfigurationScreenType {
  Equipment,
  Ingredient
}
