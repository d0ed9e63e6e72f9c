/*
 * Evaluates a stored boolean expression against the workflow execution context and branches on it,
 * saving the outcome in an output property and returning a True or False action. The evaluator is
 * looked up by the syntax name held in node state under "inputMethod". The companion registers the
 * node type as "IfElse".
 */
package com.bridabex.workflow.nodes.controlflows

import workflow.actions.False
import workflow.actions.NodeAction
import workflow.actions.True
import com.soywiz.korte.dynamic.DynamicType
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.output
import com.bridabex.workflow.core.runtime.state
import com.bridabex.workflow.core.runtime.stateOrNull
import kotlin.reflect.typeOf

class IfElseNode(override val nodeProperties: NodeProperties) :
    Node,
    DynamicType<IfElseNode> by nodeDynamicType<IfElseNode>({
        register(IfElseNode::value)
    }) {

    // Stored in the node state under "inputMethod"
    val syntax: String by state<String>("inputMethod")

    // When absent, expression.toString() in trigger passes the text "null" to the evaluator.
    val expression: String? by stateOrNull<String>()

    var value: Boolean by output<Boolean>()

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // If the case indicates true value, then value = true or value = false
        val result =
            EvaluatorRegistry.default
                .get(syntax)
                .evaluate(
                    expression = Expression<Boolean>(syntax, expression.toString()),
                    variables = executionContext,
                    type = typeOf<Boolean>(),
                )
        // The cast throws if the evaluator returns anything other than a Boolean.
        if (result as Boolean) {
            value = true
            return True()
        } else {
            value = false
            return False()
        }
    }

    companion object : NodeType {
        /**
         * Built once; createNode and type both delegate to this factory.
         */
        private val nodeFactory = NodeType.create("IfElse", ::IfElseNode)

        override fun createNode(nodeProperties: NodeProperties): Node {
            return nodeFactory.createNode(nodeProperties)
        }

        override val type: String
            get() = nodeFactory.type
    }
}
