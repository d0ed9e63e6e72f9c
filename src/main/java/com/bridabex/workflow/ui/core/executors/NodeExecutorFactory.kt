/*
 * Keeps node-type strings mapped to executor builders. register stores a builder, replacing any
 * earlier one for the same type. createExecutor looks up a builder by the node definition's type
 * and returns null when none matches.
 */
package com.bridabex.workflow.ui.core.executors

import com.bridabex.workflow.core.runtime.models.Node

class NodeExecutorFactory {

    private val executors: MutableMap<String, (Node) -> NodeExecutor> = mutableMapOf()

    fun createExecutor(node: Node): NodeExecutor? {
        val factory = this.executors[node.nodeDefinition.type]
        return factory?.invoke(node)
    }

    fun <NodeT : Node> register(
        type: String,
        factory: (NodeT) -> NodeExecutor
    ) {
        // Type erasure makes this cast unchecked, so a node of the wrong subtype is not caught at
        // this point.
        executors[type] = {
            @Suppress("UNCHECKED_CAST")
            factory(it as NodeT)
        }
    }
}
