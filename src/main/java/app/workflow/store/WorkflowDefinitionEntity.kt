/*
 * Holds one stored workflow definition version as an immutable row, with a readable multiline
 * toString. The nested adapter groups the column adapters for the fields that are not stored as
 * they are.
 */
package app.workflow.store

import app.workflow.model.DatabaseInstant
import com.bridabex.workflow.core.models.Variable
import com.squareup.sqldelight.ColumnAdapter

public data class WorkflowDefinitionEntity(
  public val versionId: String,
  public val `version`: Int,
  public val definitionId: String,
  public val name: String,
  public val description: String?,
  public val createdDate: DatabaseInstant,
  public val updatedDate: DatabaseInstant?,
  public val variables: List<Variable>?,
  public val externalId: String?,
) {
  /**
   * trimMargin strips everything up to and including each leading pipe, so output starts at the
   * class name with two-space indented fields.
   */
  public override fun toString(): String = """
  |WorkflowDefinitionEntity [
  |  versionId: $versionId
  |  version: $version
  |  definitionId: $definitionId
  |  name: $name
  |  description: $description
  |  createdDate: $createdDate
  |  updatedDate: $updatedDate
  |  variables: $variables
  |  externalId: $externalId
  |]
  """.trimMargin()

  /**
   * Each adapter maps a value to a String column, so both dates and the variables list are stored
   * as text.
   */
  public class WorkflowDefinitionEntityAdapter(
    public val createdDateAdapter: ColumnAdapter<DatabaseInstant, String>,
    public val updatedDateAdapter: ColumnAdapter<DatabaseInstant, String>,
    public val variablesAdapter: ColumnAdapter<List<Variable>, String>,
  )
}
