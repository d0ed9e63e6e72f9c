/*
 * Completes a node with one or more named outcomes. It marks the node Executed, stamps its
 * completion time from a Clock resolved through Koin, and records the outcomes as node output. It
 * then queues every outgoing connection whose outcome is in the set. A connection with a null or
 * empty outcome counts as "Done", so a set containing "Done" also follows unlabeled connections.
 */
package workflow.actions

import com.bridabex.utils.WELogger
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.setOutput
import koin.aware.KoinAware
import koin.aware.ScopedKoinAware
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import org.koin.core.annotation.KoinInternalApi
import kotlinx.datetime.Clock

data class OutcomeResult(private val outcomes: Set<String>) : NodeAction, KoinAware {

    constructor(outcome: String) : this(setOf(outcome))

    @OptIn(KoinInternalApi::class)
    override fun execute(currentNode: Node, executionContext: WorkflowExecutionContext) {

        currentNode.executionStatus = Node.Status.Executed
        // the clock comes from this component's own scope if it has one, else from the root scope
        val koinAware: KoinAware = this
        currentNode.completedDate =
            (if (koinAware is ScopedKoinAware) koinAware.scope else getKoin().scopeRegistry.rootScope).get<Clock>().now()

        WELogger.info("Workflow [${executionContext.workflow.instanceId}], Node [${currentNode.nodeDefinition.type}] is in executed state with outcomes: $outcomes")

        // EXEC_ONLY_OUTCOME anywhere in the set stops execution here: the status and date are
        // already set, but no output is written and nothing is activated.
        if (outcomes.any { it == "EXEC_ONLY_OUTCOME" }) {
            return
        }

        // A single outcome is stored as a string under "outcome", and several are stored as a list
        // under "outcomes". An empty set stores nothing, matches no connection and so activates
        // none.
        if (outcomes.size == 1) {
            currentNode.setOutput(outcomes.first(), "outcome", String.serializer())
        } else if (outcomes.size > 1) {
            currentNode.setOutput(outcomes.toList(), "outcomes", ListSerializer(String.serializer()))
        }

        //find which nodes to activate
        val nodesToActivate =
            executionContext.workflow.workflowDefinitionVersion.connections.filter { it.sourceNodeId == currentNode.nodeDefinition.id }
                .filter { it.outcome.orEmpty().ifEmpty { "Done" }.let { outcome -> outcomes.any() { it == outcome } } }

        WELogger.verbose("Number of possible nodes that will be activated: ${nodesToActivate.count()}  $nodesToActivate")

        //queue the matching connections for activation
        executionContext.addNodesToActivate(nodesToActivate)
    }
}
