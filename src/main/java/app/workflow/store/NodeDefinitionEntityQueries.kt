package app.workflow.store

import app.workflow.model.NodeDefinitionId
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface NodeDefinitionEntityQueries : Transacter {
  public fun insert(nodeDefinitionEntity: NodeDefinitionEntity)

  public fun selectByWorkflowDefinitionVersionId(definitionVersionId: String):
      Query<NodeDefinitionEntity>

  /**
   * Rewrites every column except definitionVersionId for the row matching id, which is passed last.
   */
  public fun update(
    state: String,
    type: String,
    name: String?,
    externalId: String?,
    id: NodeDefinitionId,
  )

  public fun delete(id: NodeDefinitionId)
}
