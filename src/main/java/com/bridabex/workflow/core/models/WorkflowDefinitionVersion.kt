/*
 * Holds one serializable version of a workflow definition, with its nodes (serialized as
 * activities), connections and variables, and filters its connections by node id.
 */
package com.bridabex.workflow.core.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkflowDefinitionVersion(
  val id: String,
  val definitionId: String,
  val version: Int,
  val name: String = "",
  val description: String? = "",
  @SerialName("activities")
  val nodeDefinitions: List<NodeDefinition>,
  val connections: List<ConnectionDefinition>,
  val isLatest: Boolean,
  val createdDate: Instant,
  val updatedDate: Instant? = null,
  val variables: List<Variable>?,
  val externalId: String? = null
) {

  /**
   * Keeps a connection if either end is among the given nodes, and lists each match once: for
   * nodes A and B, connections A→B and C→D give only A→B.
   */
  fun connectionDefinitions(connectedTo: List<NodeDefinition>): List<ConnectionDefinition> {
    val connectedIds = connectedTo.map { it.id }
    return connections.filter { connection ->
      connectedIds.contains(connection.sourceNodeId) || connectedIds.contains(connection.destinationNodeId)
    }
  }

  /**
   * Matches by id alone, so the source and destination filters below ignore every other node
   * field.
   */
  fun connectionsFrom(nodeDefinition: NodeDefinition): List<ConnectionDefinition> {
    return connections.filter { it.sourceNodeId == nodeDefinition.id }
  }

  fun connectionsTo(nodeDefinition: NodeDefinition): List<ConnectionDefinition> {
    return connections.filter { it.destinationNodeId == nodeDefinition.id }
  }
}
