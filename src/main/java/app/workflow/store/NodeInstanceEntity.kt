/*
 * Holds one node instance row that ties a NodeDefinitionId to a workflow instance id. It also
 * stores an Int sequence, text type, state, output and execution status, and nullable execution
 * and creation instants. Typed columns are converted through the nested adapter class.
 */
package app.workflow.store

import app.workflow.model.DatabaseInstant
import app.workflow.model.NodeDefinitionId
import com.squareup.sqldelight.ColumnAdapter

public data class NodeInstanceEntity(
  public val id: String,
  public val type: String,
  public val state: String,
  public val output: String,
  public val executionStatus: String,
  public val executionDate: DatabaseInstant?,
  public val createdDate: DatabaseInstant?,
  public val sequence: Int,
  public val nodeDefinitionId: NodeDefinitionId,
  public val workflowInstanceId: String,
) {
  /**
   * Lists every field on its own line, and null instants print as null. trimMargin removes the
   * indentation up to each bar.
   */
  override fun toString(): String = """
  |NodeInstanceEntity [
  |  id: $id
  |  type: $type
  |  state: $state
  |  output: $output
  |  executionStatus: $executionStatus
  |  executionDate: $executionDate
  |  createdDate: $createdDate
  |  sequence: $sequence
  |  nodeDefinitionId: $nodeDefinitionId
  |  workflowInstanceId: $workflowInstanceId
  |]
  """.trimMargin()

  /**
   * Each adapter converts one non-String column to and from its String form. executionDate and
   * createdDate get separate adapters even though both hold DatabaseInstant, so they may be stored
   * differently.
   */
  public class NodeInstanceEntityAdapter(
    public val executionDateAdapter: ColumnAdapter<DatabaseInstant, String>,
    public val createdDateAdapter: ColumnAdapter<DatabaseInstant, String>,
    public val nodeDefinitionIdAdapter: ColumnAdapter<NodeDefinitionId, String>,
  )
}
