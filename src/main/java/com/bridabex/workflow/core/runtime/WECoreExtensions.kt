package com.bridabex.workflow.core.runtime

import com.soywiz.korte.dynamic.DynamicContext
import com.soywiz.korte.dynamic.DynamicType
import com.soywiz.korte.dynamic.e_2
import com.soywiz.korte.dynamic.f_2
import com.bridabex.workflow.core.models.ConnectionDefinition
import com.bridabex.workflow.core.models.NodeDefinition
import com.bridabex.workflow.core.runtime.models.Node

fun <T : Node> nodeDynamicType(callback: f_2<T>.() -> Unit): DynamicType<T> {
    return object : DynamicType<T> {
        /**
         * Built once per returned type; callback runs after the six shared rules.
         */
        private val shape =
            e_2<T>().apply {
                register(ShapeRule1)
                register(ShapeRule2)
                register(ShapeRule3)
                register(ShapeRule4)
                register(ShapeRule5)
                register(ShapeRule6)
                callback()
            }

        override val DynamicContext.__dynamicShape: e_2<T>
            get() = shape

    }
}

fun List<ConnectionDefinition>.toNodeDefinitions(
    nodeDefinitions: List<NodeDefinition>
): List<NodeDefinition> {
    // Ids at either end of any connection, e.g. A→B, B→C gives A, B, C.
    val connectionDefinitionNodeIds = map { it.sourceNodeId }.plus(
        map { it.destinationNodeId }
    ).distinct()

    // Keeps nodeDefinitions order and drops unconnected nodes; no connections gives an empty list.
    return nodeDefinitions.filter {
        connectionDefinitionNodeIds.contains(it.id)
    }
}
