package app.workflow.store

public interface WorkflowInstanceEntityQueries : a3.e_2 {
  public fun insert(entity: WorkflowInstanceEntity)

  /**
   * A null correlationId is accepted, matching the nullable field on the entity.
   */
  public fun selectByCorrelationId(correlationId: String?): a3.b<WorkflowInstanceEntity>
}
