/*
 * Runtime helpers: one builds a Korte DynamicType that exposes common Node properties to
 * templates. The other selects the node definitions referenced by a list of connections.
 */
package com.bridabex.workflow.core.runtime

import com.soywiz.korte.dynamic.DynamicType
import com.soywiz.korte.dynamic.DynamicShape
import com.soywiz.korte.dynamic.DynamicShapeRegister
import com.soywiz.korte.dynamic.DynamicTypeScope
import com.bridabex.workflow.core.models.ConnectionDefinition
import com.bridabex.workflow.core.models.NodeDefinition
import com.bridabex.workflow.core.runtime.models.Node

fun <T : Node> nodeDynamicType(callback: DynamicShapeRegister<T>.() -> Unit): DynamicType<T> {
    return object : DynamicType<T> {
        /**
         * The shape is built once for each returned DynamicType. The callback runs after the six
         * shared properties, so callers can add subtype-specific ones.
         */
        private val shape =
            DynamicShape<T>().apply {
                register(Node::id)
                register(Node::name)
                register(Node::title)
                register(Node::description)
                register(Node::executionStatus)
                register(Node::outcome)
                callback()
            }

        override val DynamicTypeScope.__dynamicShape: DynamicShape<T>
            get() = shape

    }
}

fun List<ConnectionDefinition>.toNodeDefinitions(
    nodeDefinitions: List<NodeDefinition>
): List<NodeDefinition> {
    // Collects ids from both ends of each connection; for example, connections A→B and B→C give
    // [A, B, C].
    val connectionDefinitionNodeIds = map { it.sourceNodeId }.plus(
        map { it.destinationNodeId }
    ).distinct()

    // Keeps the order of nodeDefinitions and drops any definition that no connection touches.
    return nodeDefinitions.filter {
        connectionDefinitionNodeIds.contains(it.id)
    }
}
