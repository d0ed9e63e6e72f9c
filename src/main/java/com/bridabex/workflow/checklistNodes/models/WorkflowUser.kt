/*
 * Defines a serializable user record whose key and name are exposed to Korte templates through a
 * dynamic shape.
 */
package com.bridabex.workflow.checklistNodes.models

import com.soywiz.korte.dynamic.DynamicTypeScope
import com.soywiz.korte.dynamic.DynamicShape
import com.soywiz.korte.dynamic.DynamicType
import kotlinx.serialization.Serializable

@Serializable
data class WorkflowUser(
    val key: String,
    val name: String
) : DynamicType<WorkflowUser> {

    /**
     * Because the companion delegates to one built DynamicType, the registration block runs once
     * for the class, not once per instance.
     */
    companion object : DynamicType<WorkflowUser> by DynamicType<WorkflowUser>({
        register(WorkflowUser::key)
        register(WorkflowUser::name)
    })

    // Instances share the shape registered on the companion
    override val DynamicTypeScope.__dynamicShape: DynamicShape<WorkflowUser>
        get() = Companion.run { DynamicTypeScope.__dynamicShape }
}
