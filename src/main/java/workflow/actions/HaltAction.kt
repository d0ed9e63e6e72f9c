/*
 * Node extension that returns a new BlockedNodeAction on each call.
 */
package workflow.actions

import com.bridabex.workflow.core.runtime.models.Node

fun Node.Halt(): NodeAction = BlockedNodeAction()
