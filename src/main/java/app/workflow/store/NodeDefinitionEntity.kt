/*
 * Holds one node definition row, keyed by a typed NodeDefinitionId and belonging to a definition
 * version. type and state are required text, while name and externalId may be null.
 */
package app.workflow.store

import app.workflow.model.NodeDefinitionId
import com.squareup.sqldelight.ColumnAdapter

public data class NodeDefinitionEntity(
  public val id: NodeDefinitionId,
  public val type: String,
  public val name: String?,
  public val definitionVersionId: String,
  public val state: String,
  public val externalId: String?,
) {
  override fun toString(): String = """
  |NodeDefinitionEntity [
  |  id: $id
  |  type: $type
  |  name: $name
  |  definitionVersionId: $definitionVersionId
  |  state: $state
  |  externalId: $externalId
  |]
  """.trimMargin()

  /**
   * Supplies the ColumnAdapter that maps id between NodeDefinitionId and its stored String. All
   * other columns are stored as they are.
   */
  public class NodeDefinitionEntityAdapter(
    public val idAdapter: ColumnAdapter<NodeDefinitionId, String>,
  )
}
