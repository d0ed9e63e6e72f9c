/*
 * Builds korte template types that expose the shared checklist-node properties, and builds
 * workflow inputs that carry the operating user.
 */
@file:JvmName("CheckListNodeKt")

package com.bridabex.workflow.checklistNodes.models

import com.soywiz.korte.dynamic.DynamicShape
import com.soywiz.korte.dynamic.DynamicShapeRegister
import com.soywiz.korte.dynamic.DynamicType
import com.soywiz.korte.dynamic.DynamicTypeScope
import com.bridabex.workflow.core.runtime.models.WorkflowInput

fun <T : CheckListNode> checkListNodeDynamicType(callback: DynamicShapeRegister<T>.() -> Unit): DynamicType<T> = object : DynamicType<T> {
	private val shape: DynamicShape<T> = DynamicShape<T>().also {
		it.register(CheckListNode::id)
		it.register(CheckListNode::name)
		it.register(CheckListNode::title)
		it.register(CheckListNode::description)
		it.register(CheckListNode::executionStatus)
		it.register(CheckListNode::outcome)
		it.register(CheckListNode::workflowUser)
		// Runs after the shared properties are registered, so each caller adds its subtype's
		// properties to the same shape.
		callback(it)
	}

	override val DynamicTypeScope.__dynamicShape: DynamicShape<T>
		get() = shape
}

fun CheckListWorkflowInput(
    workflowUser: WorkflowUser?,
    input: Map<String, Any?>
): WorkflowInput {
    val map = input.toMutableMap()
    // Uses the key that CheckListNode.trigger requests; a null user adds nothing and leaves any
    // existing entry from input in place.
    workflowUser?.let { map["checklist_operating_user"] = it }
    return WorkflowInput(map)
}
