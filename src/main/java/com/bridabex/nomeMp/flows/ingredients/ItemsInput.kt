/*
 * Groups the store number, edit and image flags, workflow descriptions by key, and temperature
 * scale in one value.
 */
package com.bridabex.nomeMp.flows.ingredients

import com.bridabex.temperature.models.TemperatureScale

data class ItemsInput(
  val storeNumber: String,
  val isEditable: Boolean,
  val hideItemImage: Boolean,
  val workflowDescriptionByWorkflowKey: Map<String, String>,
  val temperatureScale: TemperatureScale
)
