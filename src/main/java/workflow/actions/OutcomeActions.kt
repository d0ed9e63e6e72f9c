/*
 * Node extensions that build an OutcomeResult from fixed or caller-given outcome names.
 */
package workflow.actions

import com.bridabex.workflow.core.runtime.models.Node

fun Node.Done(): NodeAction = OutcomeResult("Done")
/**
 * OutcomeResult treats this name as finish-only: the node is executed, but no output is set and
 * nothing is activated.
 */
fun Node.ExecuteOnly(): NodeAction = OutcomeResult("EXEC_ONLY_OUTCOME")
fun Node.False(): NodeAction = OutcomeResult("False")
fun Node.Outcome(vararg outcome: String): NodeAction = OutcomeResult(outcome.toSet())
fun Node.True(): NodeAction = OutcomeResult("True")

fun Node.Outcome(outcomes: Set<String>): NodeAction = OutcomeResult(outcomes)
