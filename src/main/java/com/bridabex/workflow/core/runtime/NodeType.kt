/*
 * Describes a node kind by its type string and builds nodes of that kind from NodeProperties. The
 * companion create wraps a builder lambda in a private implementation, so a kind can be registered
 * without writing a class, and each createNode call simply invokes that builder with the
 * properties given.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties

interface NodeType {
    val type: String

    companion object {
        fun create(type: String, builder: (nodeProperties: NodeProperties) -> Node): NodeType {
            return DefaultNodeType(
                type,
                builder,
            )
        }
    }

    fun createNode(nodeProperties: NodeProperties): Node

    private class DefaultNodeType(
        override val type: String,
        private val builder: (nodeProperties: NodeProperties) -> Node
    ) : NodeType {
        override fun createNode(nodeProperties: NodeProperties): Node {
            return builder(nodeProperties)
        }
    }
}
