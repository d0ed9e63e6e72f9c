/*
 * Tracks the run-time state of one workflow execution: which nodes are active and which are being
 * triggered in this session. addNodesToActivate turns outgoing connections into activations,
 * either reviving a blocked node that waits on the destination or creating a new node from its
 * definition and adding it to the workflow. Input values are handed only to the scheduled node.
 * The context also acts as a read-only Map of template values (Variables, lastResult, Activities,
 * itself and the runtime constants), rebuilt from the workflow on every access.
 */
package com.bridabex.workflow.core.runtime.models

import com.bridabex.utils.WELogger
import com.bridabex.workflow.core.models.ConnectionDefinition
import com.bridabex.workflow.core.runtime.WorkflowRunner

class WorkflowExecutionContext(
  private val input: WorkflowInput,
  val workflow: WorkflowRuntimeInstance,
  private val scheduledNode: Node?,
  val runner: WorkflowRunner
) : Map<String, Any?> {
  internal val activeNodes: MutableList<Node> = mutableListOf()
  private val nodesBeingTriggered: MutableList<Node> = mutableListOf()

  internal fun activate(node: Node) = activeNodes.addNodeIfAbsent(node)
  internal fun activate(nodes: List<Node>) = nodes.forEach { activate(it) }

  // Only the active nodes whose execution is currently blocked.
  internal fun activeNodes() =
    activeNodes.filter { it.executionStatus == Node.Status.Blocked }


  /**
   * Returns the backing mutable list itself, typed read-only, so it reflects later activate and
   * deactivate calls.
   */
  @JvmName("getActiveNodesList")
  internal fun getActiveNodes(): List<Node> = activeNodes

  internal fun addNodesToActivate(connectionDefinitions: List<ConnectionDefinition>) =
    connectionDefinitions.forEach { nextConnection ->
      val blockedNode = workflow.blockedNodes().find { f -> f.nodeDefinition.id == nextConnection.destinationNodeId }

      // No blocked node waits on this destination, so a new node is built from its definition; a
      // missing definition is logged and then throws IllegalStateException via error().
      if (blockedNode == null) {
        val newNode =
          workflow.newNodes { it.id == nextConnection.destinationNodeId }.firstOrNull()
            ?: run {
              val error = "NodeDefinition not found for ${nextConnection.destinationNodeId}"
              WELogger.error(error)
              error(error)
            }

        WELogger.info("Workflow [${workflow.instanceId}], Activating node: [${newNode.nodeDefinition.type}] with sequence: ${newNode.sequence}")
        activate(newNode)
        // Only newly created nodes are appended to workflow.nodes; a blocked node found above is
        // just activated again.
        workflow.nodes.add(newNode)
      } else {
        WELogger.info("Activating blocked node: [${blockedNode.nodeDefinition.type}] with sequence: ${blockedNode.sequence}")
        activate(blockedNode)
      }
    }

  internal fun addToNodesBeingTriggeredInSession(node: Node) =
    nodesBeingTriggered.addNodeIfAbsent(node)

  /**
   * Removes the node from both lists; a node missing from either list is ignored.
   */
  internal fun deactivate(node: Node) {
    activeNodes.remove(node)
    nodesBeingTriggered.remove(node)
  }

  /**
   * Only the node whose id matches the scheduled node sees the run input; every other node gets
   * null for any key.
   */
  internal fun <T> getInput(node: Node, key: String): T? =
    if (node.id == scheduledNode?.id) input.get<T>(key) else null

  val workflowDefinitionVariables: Map<String, String>?
    get() = workflow.workflowDefinitionVersion.variables?.associate { it.name to it.value }

  /**
   * Keyed by node name, so if two executed nodes share a name the later one in the list wins.
   */
  val nodes: Map<String, Node>
    get() = workflow.executedNodes().associateBy { it.name }

  internal val nodesBeingTriggeredInSession get() = nodesBeingTriggered

  val lastResult get() = workflow.scope.lastResult

  /**
   * Rebuilt on each Map call so lookups see current values; RuntimeConstants entries come last and
   * override any key with the same name.
   */
  private fun asMap() = mapOf(
    "Variables" to workflowDefinitionVariables,
    "lastResult" to lastResult,
    "Activities" to nodes,
    "workflowExecutionContext" to this
  ) + RuntimeConstants.constants

  override val entries: Set<Map.Entry<String, Any?>>
    get() = asMap().entries
  override val keys: Set<String>
    get() = asMap().keys
  override val size: Int
    get() = asMap().size
  override val values: Collection<Any?>
    get() = asMap().values

  override fun isEmpty(): Boolean = asMap().isEmpty()

  override fun containsValue(value: Any?): Boolean = asMap().containsValue(value)

  override fun containsKey(key: String): Boolean = asMap().containsKey(key)

  override fun get(key: String): Any? = asMap()[key]


}
