/*
 * Maps a node type string to the NodeType builder for that type, and turns NodeProperties into a
 * Node by looking up the builder named by the definition's type. Builders can be added one at a
 * time through register, in bulk through the vararg constructor, or by merging another registry
 * with +=. In each case a later builder for the same type replaces an earlier one. core() returns
 * a new registry holding the built-in control-flow, event and timer node types.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.utils.WELogger
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.nodes.controlflows.ForkNode
import com.bridabex.workflow.nodes.controlflows.FormSectionNode
import com.bridabex.workflow.nodes.controlflows.IfElseNode
import com.bridabex.workflow.nodes.controlflows.JoinNode
import com.bridabex.workflow.nodes.controlflows.SwitchNode
import com.bridabex.workflow.nodes.timers.TimerNode
import com.bridabex.workflow.nodes.workflows.FinishNode
import com.bridabex.workflow.nodes.workflows.StartNode

class NodeRegistry() {

    private val nodeBuilders: MutableMap<String, NodeType> = mutableMapOf()

    constructor(
        vararg nodeBuilders: NodeType
    ) : this() {
        nodeBuilders.forEach { register(it) }
    }

    @Throws(IllegalStateException::class)
    internal fun create(nodeProperties: NodeProperties): Node {
        // An unregistered type is logged and then thrown as IllegalStateException, so callers
        // never receive a null node.
        return nodeBuilders[nodeProperties.nodeDefinition.type]?.createNode(nodeProperties) ?: run {
            WELogger.error("Cannot create this type of node: ${nodeProperties.nodeDefinition.type}. Please check that this type is registered properly")
            error("Cannot create this type of node: ${nodeProperties.nodeDefinition.type}. Please check that this type is registered properly")
        }
    }

    fun register(nodeBuilder: NodeType) {
        nodeBuilders[nodeBuilder.type] = nodeBuilder
    }

    operator fun plusAssign(otherRegistry: NodeRegistry) {
        nodeBuilders.putAll(otherRegistry.nodeBuilders)
    }

    companion object {
        fun core(): NodeRegistry {
            return NodeRegistry(
                IfElseNode,
                SwitchNode,
                ForkNode,
                JoinNode,
                FormSectionNode,

                //Events
                StartNode,
                FinishNode,

                //Timers
                TimerNode,
            )
        }
    }
}
