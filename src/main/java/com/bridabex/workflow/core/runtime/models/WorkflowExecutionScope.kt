/*
 * Holds a run's variables and last result, serializable through AnyValueSerializer, and registers
 * both properties with korte's DynamicType so templates can read them by name.
 */
package com.bridabex.workflow.core.runtime.models

import com.soywiz.korte.dynamic.DynamicType
import com.bridabex.utils.AnyValueSerializer
import kotlinx.serialization.Serializable

@Serializable
data class WorkflowExecutionScope(
  val variables: MutableMap<String, @Serializable(with = AnyValueSerializer::class) Any?> =
    mutableMapOf(),
  @Serializable(with = AnyValueSerializer::class)
  var lastResult: Any? = null,

  ) : DynamicType<WorkflowExecutionScope> by DynamicType({
  register(WorkflowExecutionScope::variables)
  register(WorkflowExecutionScope::lastResult)
})
