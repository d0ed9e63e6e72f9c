/*
 * Carries one named, typed, labelled string value as a serializable record, and registers its four
 * properties with Korte's dynamic type system so they can be looked up by name.
 */
package com.bridabex.workflow.core.models

import com.soywiz.korte.dynamic.DynamicType
import com.soywiz.korte.dynamic.DynamicTypeScope
import kotlinx.serialization.Serializable

@Serializable
data class Variable(
    val name: String,
    val type: String,
    val value: String,
    val label: String,
) : DynamicType<Variable> {
    companion object : DynamicType<Variable> by DynamicType({
        /**
         * Only properties registered here can be reached through the dynamic shape, so a new field
         * needs its own register call.
         */
        register(Variable::name)
        register(Variable::type)
        register(Variable::value)
        register(Variable::label)
    })

    // Instances expose the shape registered on the companion.
    override val DynamicTypeScope.__dynamicShape
        get() = Companion.run { DynamicTypeScope.__dynamicShape }
}
