package app.workflow.store

import dates.DatabaseInstant

public interface WorkflowDefinitionEntityQueries : a3.e_2 {
  public fun insert(entity: WorkflowDefinitionEntity)

  /**
   * definitionId comes first, the opposite of the order in the method name.
   */
  public fun selectByDefinitionVersionAndDefinitionId(definitionId: String, version: Int):
      a3.b<WorkflowDefinitionEntity>

  public fun selectByVersionId(versionId: String): a3.b<WorkflowDefinitionEntity>

  public fun selectLatestVersion(definitionId: String): a3.b<WorkflowDefinitionEntity>

  /**
   * Description and variables cannot be passed, so this leaves them unchanged.
   */
  public fun update(
    versionId: String,
    name: String,
    updatedDate: DatabaseInstant?,
    externalIdVal: String?,
  )
}
