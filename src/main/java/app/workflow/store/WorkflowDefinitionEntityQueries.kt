/*
 * Declares the write, update and read operations on stored workflow definition versions, with
 * transaction support from Transacter. Rows are found by version id, by definition id plus version
 * number, or by definition id alone.
 */
package app.workflow.store

import app.workflow.model.DatabaseInstant
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface WorkflowDefinitionEntityQueries : Transacter {
  public fun insert(entity: WorkflowDefinitionEntity)

  /**
   * Returns a Query, so rows are fetched only when the caller executes it.
   */
  public fun selectByDefinitionVersionAndDefinitionId(definitionId: String, version: Int):
      Query<WorkflowDefinitionEntity>

  public fun selectByVersionId(versionId: String): Query<WorkflowDefinitionEntity>

  public fun selectLatestVersion(definitionId: String): Query<WorkflowDefinitionEntity>

  /**
   * Variables and externalId cannot be passed, so this leaves them unchanged.
   */
  public fun update(
    name: String,
    description: String?,
    updatedDate: DatabaseInstant?,
    versionId: String,
  )
}
