package app.workflow.model

/**
 * A node definition's key: the node's id within one workflow definition version.
 */
data class NodeDefinitionId(val nodeId: String, val versionId: String)
