@file:JvmName("CheckListNodeKt")

package com.bridabex.workflow.checklistNodes.models

import com.soywiz.korte.dynamic.e_2
import com.soywiz.korte.dynamic.f_2
import com.soywiz.korte.dynamic.g
import com.soywiz.korte.dynamic.i_2
import com.bridabex.workflow.core.runtime.models.WorkflowInput

fun <T : CheckListNode> checkListNodeDynamicType(callback: f_2<T>.() -> Unit): g<T> = object : g<T> {
	private val shape: e_2<T> = e_2<T>().also {
		it.register(CheckListNode::id)
		it.register(CheckListNode::name)
		it.register(CheckListNode::title)
		it.register(CheckListNode::description)
		it.register(CheckListNode::executionStatus)
		it.register(CheckListNode::outcome)
		it.register(CheckListNode::workflowUser)
		// The callback runs after the shared properties are registered, so its registrations
		// follow them.
		callback(it)
	}

	override val i_2.__dynamicShape: e_2<T>
		get() = shape
}

fun CheckListWorkflowInput(
    workflowUser: WorkflowUser?,
    input: Map<String, Any?>
): WorkflowInput {
    // The copy leaves the caller's map unchanged; a null user keeps any existing
    // "checklist_operating_user" entry, a non-null one replaces it.
    val map = input.toMutableMap()
    workflowUser?.let { map["checklist_operating_user"] = it }
    return WorkflowInput(map)
}
