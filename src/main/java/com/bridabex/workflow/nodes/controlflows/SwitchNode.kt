/*
 * Routes workflow execution by evaluating boolean conditions attached to named cases and returning
 * the chosen case names as the outcome. Cases and mode are read from the node's stored state. On
 * trigger, each condition is evaluated by the evaluator registered for its syntax, and the mode
 * decides whether only the first true case or every true case is selected.
 */
package com.bridabex.workflow.nodes.controlflows

import workflow.actions.NodeAction
import workflow.actions.Outcome
import com.soywiz.korte.dynamic.DynamicType
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.state
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.reflect.typeOf

class SwitchNode(override val nodeProperties: NodeProperties) : Node, DynamicType<SwitchNode> by nodeDynamicType({}) {
    companion object : NodeType by NodeType.create("Switch", ::SwitchNode)

    val cases: List<SwitchCase> by state(serializer = ListSerializer(SwitchCase.serializer()))
    // Falls back to MatchFirst when no mode is stored.
    val mode: SwitchMode by state(serializer = SwitchMode.serializer(), default = SwitchMode.MatchFirst)


    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        val destination: Set<String> = when(mode) {
            // Evaluates every case, so with cases a=true, b=false, c=true the destination is {a,
            // c}; duplicate names collapse into one entry.
            SwitchMode.MatchAny -> {
                //send to all cases that satisfy the condition
                cases.filter { c ->
                    EvaluatorRegistry.default[c.condition.syntax].evaluate(c.condition, executionContext, typeOf<Boolean>()) as Boolean
                }.map { c -> c.name }.toSet()
            }
            // Stops evaluating at the first true condition; if none is true, the destination is an
            // empty set.
            SwitchMode.MatchFirst -> {
                //pick the first
                setOfNotNull(
                    cases.firstOrNull { c ->
                        EvaluatorRegistry.default[c.condition.syntax].evaluate(c.condition, executionContext, typeOf<Boolean>()) as Boolean
                    }?.name
                )
            }
        }

        return Outcome(destination)
    }

    @Serializable
    data class SwitchCase(
        val name: String,
        val condition: Expression<Boolean>
    )

    @Serializable
    enum class SwitchMode {
        MatchFirst,
        MatchAny
    }
}
